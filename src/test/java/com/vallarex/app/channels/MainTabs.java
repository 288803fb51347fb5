package com.vallarex.app.channels;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;
import com.vallarex.general.R;

/**
 * The way a user reaches these screens: from the launcher through the splash to the main screen and one of its tabs
 * (0 my channels, 1 recommend, 2 home); then taps on what a screen shows.
 */
final class MainTabs {

	private MainTabs() {
	}

	/**
	 * Opens the main screen on the given tab, then gives the tab's loading 1500 ms.
	 */
	static Activity open(int tab) throws Exception {
		return show(Screens.main(), tab);
	}

	static Activity show(Activity main, int tab) {
		Screens.tab(main, tab);
		Backend.pump(1500);
		return main;
	}

	/** The view of a page of the main screen's pager (0 channels, 1 recommend, 2 home). */
	static View page(Activity main, int index) {
		// "android:switcher:<pager id>:<index>" is the tag FragmentPagerAdapter gives its pages; a
		// page not yet made returns null, and getView then throws.
		return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
	}

	static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Taps the shown text: the nearest view around it that takes clicks. */
	static void tap(View root, String text) {
		View v = find(root, text);
		assertNotNull("shown: " + text + "\n" + Screens.texts(root), v);
		// The climb has no stop at the root, so text with no clickable ancestor ends in an
		// exception.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** The list row that shows the text. */
	static View row(View root, String text) {
		View v = find(root, text);
		assertNotNull("shown: " + text + "\n" + Screens.texts(root), v);
		// The row is the AdapterView's direct child, that is, the item view the adapter hands out.
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** The drawable resource an image view shows. */
	static int image(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static View find(View view, String text) {
		// Hidden views and their subtrees are never searched; the first match in depth-first child
		// order wins.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match, not a part of it, and contentEquals also accepts styled text.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
