/*
 * RelativeLayout whose touch interception is controlled by setClick. While the flag is true it
 * intercepts touches before its children get them, and otherwise it passes them through.
 */
package com.vallarex.app.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class StartRelativeLayout extends RelativeLayout {

	private boolean clicked = false;

	public StartRelativeLayout(Context context) {
		super(context);

	}

	public StartRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return clicked;
	}

	public void setClick(boolean click){
		clicked = click;
	}
}
