/*
 * Builds the load-more footer in code: a padded RelativeLayout centres a row holding a 20dp
 * spinner and the hint text. setState changes the text and the spinner for the three load states,
 * and the bottom-margin accessors let the list grow the footer while it is pulled. hide and show
 * change only the inner container, so the footer view stays in the list.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * CustomListView的加载更多底部: a hint text and a spinner; its bottom margin grows while the list is
 * pulled up.
 */
public class CustomListViewFooter extends LinearLayout {

	/**
	 * NORMAL shows the custom hint, READY asks the user to release, and LOADING shows the spinner.
	 */
	enum LoadMoreState {
		STATE_NORMAL, STATE_READY, STATE_LOADING
	}

	RelativeLayout footerContainer;

	private final TextView hintView;

	private final ProgressBar progressBar;

	/** 普通状态下的提示文字 */
	private String normalText = "查看更多";

	public CustomListViewFooter(Context context) {
		super(context);
		footerContainer = new RelativeLayout(context);
		// 10dp is converted to pixels by the screen density, e.g. density 2.0 gives 20px above and
		// below.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		footerContainer.setPadding(0, padding, 0, padding);
		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER_VERTICAL);
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(View.GONE);
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
		hintView = new TextView(context);
		hintView.setText(normalText);
		content.addView(hintView);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		footerContainer.addView(content, contentParams);
		// These LinearLayout params are what the margin accessors cast back to.
		addView(footerContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	void setState(LoadMoreState state) {
		// The spinner is visible only while loading.
		progressBar.setVisibility(state == LoadMoreState.STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == LoadMoreState.STATE_READY) {
			hintView.setText("松开载入更多");
		} else if (state == LoadMoreState.STATE_LOADING) {
			hintView.setText("正在加载...");
		} else {
			// NORMAL shows normalText, which setRefreshing may have replaced.
			hintView.setText(normalText);
		}
	}

	int getBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContainer.getLayoutParams()).bottomMargin;
	}

	/**
	 * Negative margins, e.g. from a downward drag, are clamped to 0.
	 */
	void setBottomMargin(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContainer.getLayoutParams();
		// Negative heights become 0, e.g. -15 gives 0 and 40 stays 40.
		params.bottomMargin = height < 0 ? 0 : height;
		footerContainer.setLayoutParams(params);
	}

	/**
	 * 设置加载更多的提示文字
	 */
	void setRefreshing(String text) {
		// Kept so a later return to NORMAL shows this text again.
		normalText = text;
		hintView.setText(text);
	}

	void hide() {
		// GONE collapses the container, while the footer view itself stays attached.
		footerContainer.setVisibility(View.GONE);
	}

	void show() {
		footerContainer.setVisibility(View.VISIBLE);
	}
}
