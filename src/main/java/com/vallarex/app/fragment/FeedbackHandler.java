/*
 * Runs on the main thread after a feedback post succeeds, and turns the text still in
 * suggestionInput into a new Question shown at the top of the list.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.vallarex.app.adapter.FeedbackAdapter;
import com.vallarex.app.video.ToastUtil;
import com.vallarex.service.store.db.Question;

import java.util.ArrayList;

class FeedbackHandler extends Handler {
    final FeedbackFragment owner;

    FeedbackHandler(FeedbackFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Only message 0 is acted on; dispatchMessage is overridden, so any other message is
        // dropped.
        if(msg.what==0){
            ToastUtil.getInstance(owner.activity).show(
                    "非常感谢您的反馈我们会尽量解决您的问题");
            owner.showEmptyState(false);
            Question question = new Question();
            question.setAsk(owner.suggestionInput.getText().toString());
            // questions can be null after a list load that parsed nothing, so it is rebuilt here
            // before the insert.
            if (owner.questions == null) {
                owner.questions = new ArrayList<>();
            }

            if (owner.adapter == null) {
                // Prepending goes through a copy: for example, [A, B] is copied, cleared, then
                // refilled as [new, A, B].
                if (owner.questions.size() > 0) {
                    ArrayList<Question> tmpQuestions = new ArrayList<>();
                    tmpQuestions.addAll(owner.questions);
                    owner.questions.clear();
                    owner.questions.add(question);
                    owner.questions.addAll(tmpQuestions);
                } else {
                    owner.questions.add(question);
                }

                // With no adapter yet, for example when the earlier list was empty, one is created
                // over the same list object.
                owner.adapter = new FeedbackAdapter(
                        owner.activity, owner.questions);
                owner.listView.setAdapter(owner.adapter);
            } else {

                if (owner.questions.size() > 0) {
                    ArrayList<Question> tmpQuestions = new ArrayList<>();
                    tmpQuestions.addAll(owner.questions);
                    owner.questions.clear();
                    owner.questions.add(question);
                    owner.questions.addAll(tmpQuestions);
                } else {
                    owner.questions.add(question);
                }
                // The adapter already holds this list object, so refilling it in place and
                // notifying is enough to show the new row.
                owner.adapter.notifyDataSetChanged();

            }
            owner.suggestionInput.setText("");

        }
    }
}
