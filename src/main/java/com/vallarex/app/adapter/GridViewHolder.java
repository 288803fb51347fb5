/*
 * Holds the views of one ranking grid cell, stored as the cell's tag so recycled cells skip
 * lookups.
 */
package com.vallarex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.vallarex.app.ui.widget.FilletImageView;

class GridViewHolder{
    FilletImageView image;
    TextView title;
    TextView time;
    ImageView badge;
}
