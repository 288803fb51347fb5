package com.vallarex.app.activity;

import android.view.View;

/**
 * Closes the category list screen.
 */
class CategoryCloseListener implements View.OnClickListener {

    final CategoryListActivity activity;

    CategoryCloseListener(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
