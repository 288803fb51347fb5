/*
 * Opens SearchActivity from CategoryListActivity when the search view is clicked, using a plain
 * explicit intent with no extras, so the category list stays beneath it.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

class CategoryListSearchClickListener implements View.OnClickListener {

    final CategoryListActivity activity;

    CategoryListSearchClickListener(CategoryListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
