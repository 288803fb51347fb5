package com.vallarex.app;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part: for an app that targets SDK 22, Android's Toast.makeText gives the toast its standard view (a
 * LinearLayout holding the message), which the app's ToastUtil adds an icon to. Robolectric's ShadowToast leaves the
 * view out; this shadow puts it back and otherwise keeps ShadowToast's records (getTextOfLatestToast, ...).
 * src/test/resources/robolectric.properties applies it to every test and to the start command.
 */
@Implements(Toast.class)
public class ShadowLegacyToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// Goes through ShadowToast so that its records, such as getTextOfLatestToast, still
		// include this toast.
		Toast toast = ShadowToast.makeText(context, text, duration);
		LinearLayout view = new LinearLayout(context);
		TextView message = new TextView(context);
		// This is the message id of the standard toast view, so code that looks the message up by
		// this id finds it.
		message.setId(android.R.id.message);
		message.setText(text);
		view.addView(message);
		// Without a view, code that adds to the toast's view would get none.
		toast.setView(view);
		return toast;
	}
}
