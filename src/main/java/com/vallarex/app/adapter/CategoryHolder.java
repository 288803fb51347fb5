/*
 * Caches the name, underline and container views of a category row, so recycled rows skip
 * findViewById.
 */
package com.vallarex.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CategoryHolder {
    TextView nameView;
    TextView lineView;
    LinearLayout layout;
}
