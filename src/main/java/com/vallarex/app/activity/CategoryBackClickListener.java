/*
 * Closes the category screen when its back control is clicked, by finishing that activity.
 */
package com.vallarex.app.activity;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {

  private final CategoryActivity activity;

  CategoryBackClickListener(CategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
