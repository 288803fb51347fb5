/*
 * Caches one radio row's button and label, and is kept in the row view's tag.
 */
package com.vallarex.app.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

class RadioHolder {
    RadioButton radioButton;
    TextView textView;
}
