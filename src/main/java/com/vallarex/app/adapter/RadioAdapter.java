/*
 * Shows an array of strings as a single-choice radio list. checkedIndex names the chosen row;
 * getView checks that row's button and remembers it in checkedButton. RadioCheckListener moves the
 * choice and reports it to handler as message 1000 with the position. Row clicks and touches only
 * show toasts.
 */
package com.vallarex.app.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallarex.general.R;

public class RadioAdapter extends BaseAdapter {

    /**
     * Receives selection messages from RadioCheckListener.
     */
    Handler handler;
    /**
     * The button last bound as checked; it stays null until the row at checkedIndex has been
     * bound.
     */
    RadioButton checkedButton;
    /**
     * An index outside the array range, such as -1, leaves every row unchecked.
     */
    int checkedIndex;

    /**
     * Must be non-null, since getCount reads its length directly.
     */
    public String[] items;

    public RadioAdapter(String[] items,int checkedIndex,Handler handler){
        this.items = items;
        this.checkedIndex = checkedIndex;
        this.handler = handler;
    }

    public String getItemText(int position){
        // No bounds check; positions come from the list within getCount.
        return items[position];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return getItemText(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        RadioHolder radioHolder = new RadioHolder();
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_button,null);

            radioHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
            radioHolder.textView = (TextView) convertView.findViewById(R.id.radio_text);
            convertView.setTag(radioHolder);
        }else{
            radioHolder = (RadioHolder) convertView.getTag();
        }
        radioHolder.textView.setText(items[position]);

        // Checked state is set in both branches because a recycled button keeps whatever state its
        // previous row had.
        if(position == checkedIndex){
            radioHolder.radioButton.setChecked(true);
            checkedButton = radioHolder.radioButton;
        }else{
            radioHolder.radioButton.setChecked(false);
        }

        // Each bind makes a new listener holding this row's position.
        radioHolder.radioButton.setOnClickListener(new RadioCheckListener(this,position));
        convertView.setOnClickListener(new RadioItemClickListener(this,parent));
        convertView.setOnTouchListener(new RadioTouchListener(this,parent));
        return convertView;

    }
}
