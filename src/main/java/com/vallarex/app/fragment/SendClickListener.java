/*
 * Handles a tap on the feedback send button: it submits the input only when it holds something
 * other than whitespace, and otherwise shows a short toast.
 */
package com.vallarex.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SendClickListener implements View.OnClickListener {
    final FeedbackFragment owner;

    SendClickListener(FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Text made only of spaces is refused: "   " passes the first check but trims to empty.
        // Valid text is submitted as typed, untrimmed.
        if (!TextUtils.isEmpty(owner.suggestionInput.getText().toString()) &&
                !TextUtils.isEmpty(owner.suggestionInput.getText().toString().trim())) {

            owner.submitFeedback(owner.suggestionInput.getText().toString());
        } else {
            Toast.makeText(owner.activity, "输入內容不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
