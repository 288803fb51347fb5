/*
 * Caches a suggestion row's text view in the row's tag.
 */
package com.vallarex.app.adapter;

import android.widget.TextView;

class SearchTipHolder {
    TextView nameView;
}
