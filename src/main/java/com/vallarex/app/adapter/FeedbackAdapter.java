/*
 * Shows Question entries as a list of rows, each with a question part and an answer part, and
 * hides either part when its text is empty. Rows are display-only: every item reports itself as
 * disabled.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallarex.general.R;
import com.vallarex.service.store.db.Question;

import java.util.ArrayList;

/**
 * 反馈适配器
 *
 */
public class FeedbackAdapter extends BaseAdapter{

	
	private Context context;
	private ArrayList<Question> questions;
	
	public FeedbackAdapter(Context context, ArrayList<Question> questions){
		this.context = context;
		this.questions = questions;
	}
    @Override
    public int getCount() {
        // The list must not be null; it is not guarded here.
        return questions.size();
    }

    @Override
    public Object getItem(int arg0) {
        return questions.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false for each position keeps rows from being clicked or selected in a
		// ListView.
		return false;
	}
	/**
	 * 返回某一位置的所关联的视图类型
	 */
	@Override
	public int getItemViewType(int position) {
		// Each position reports its own view type.
		return position;
	}
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused, so no state from
        // another row carries over.
        View item = LayoutInflater.from(context).inflate(
                R.layout.feedback_adapter, null);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the part.
        if (TextUtils.isEmpty(questions.get(position).getAsk())) {
        	item.findViewById(R.id.first).setVisibility(View.GONE);
        } else {
        	item.findViewById(R.id.first).setVisibility(View.VISIBLE);
        	TextView textView = (TextView) item.findViewById(R.id.messagedetail_row_text);
        	textView.setText(questions.get(position).getAsk());
        }
        if (TextUtils.isEmpty(questions.get(position).getAnswer())) {
        	item.findViewById(R.id.second).setVisibility(View.GONE);
        } else {
        	item.findViewById(R.id.second).setVisibility(View.VISIBLE);
        	TextView textView2 = (TextView) item.findViewById(R.id.messagedetail_row_answer);
        	textView2.setText(questions.get(position).getAnswer());
        }
        return item;
    }

}
