/*
 * Closes CategoryListActivity when its close view is clicked, by calling finish on the activity.
 */
package com.vallarex.app.activity;

import android.view.View;

class CategoryListCloseListener implements View.OnClickListener {

    final CategoryListActivity activity;

    CategoryListCloseListener(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
