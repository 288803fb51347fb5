package com.vallarex.app.play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.vallarex.app.Backend;

import com.vallarex.app.player.PlayFragment;
import com.vallarex.app.player.ViewIds;
import com.vallarex.service.store.model.Video;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.util.ReflectionHelpers;

/** What the play, offline and share tests do as a user does: taps on the app's own views, read back from the app. */
final class Taps {

	private Taps() {
	}

	/** The play page's player fragment. */
	static PlayFragment player(Activity page) {
		// The cast needs the page to be a FragmentActivity; the result is null when no fragment is
		// attached in the playview_layer container.
		return (PlayFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(ViewIds.playview_layer);
	}

	/** The paths the player stand-in was handed last (what it keeps; it has no getter). */
	static List<String> segments(PlayFragment fragment) {
		// Read by reflection from the video view's private "player" field; when no player has been
		// handed over yet, this returns null rather than an empty list.
		Object mp = ReflectionHelpers.getField(fragment.getVideoView(), "player");
		return mp == null ? null : java.util.Arrays.asList((String[]) ReflectionHelpers.getField(mp, "segments"));
	}

	/** The video the play page was opened on, from the intent the app made. */
	@SuppressWarnings("unchecked")
	static Video opened(Activity page) {
		List<Video> list = (List<Video>) page.getIntent().getSerializableExtra("playList");
		// A missing "position" extra means index 0. The intent must carry "playList", or this
		// throws.
		return list.get(page.getIntent().getIntExtra("position", 0));
	}

	/** The media URLs a video page names in its src attributes, fetched as a browser would. */
	static List<String> pageSources(String pageUrl) throws Exception {
		InputStream in = new URL(pageUrl).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The whole body is read before any matching starts, so a src split across reads is still
		// found.
		in.transferTo(out);
		in.close();
		List<String> urls = new ArrayList<String>();
		// Only double-quoted src values match; single-quoted or bare ones are not listed. The page
		// is decoded as UTF-8 whatever it declares.
		Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(out.toString("UTF-8"));
		while (m.find()) {
			urls.add(m.group(1));
		}
		return urls;
	}

	/** A finger put on the view's middle, moved slowly by dy through the window, held still and lifted. */
	static void drag(Activity page, View view, float dy) {
		View window = page.getWindow().getDecorView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The middle of the view in window coordinates, e.g. a view at (10, 20) sized 100x40 gives
		// (60, 40).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 100 ms apart, each a further tenth of dy: for dy = 200 the finger is at y+20
		// at t+100 and at y+200 at t+1000.
		for (int i = 1; i <= 10; i++) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		// The same point one second later, so the finger rests before it lifts at t+2100.
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Draws the window's frames for a second, as the screen does while views settle. */
	static void frames(Activity page) {
		View window = page.getWindow().getDecorView();
		// The bitmap matches the decor view's size; createBitmap throws if the window has not been
		// laid out and has a width or height of 0.
		Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		// The clock moves 16 ms before each draw, 60 x 16 = 960 ms in all.
		for (int i = 0; i < 60; i++) {
			Backend.advance(Duration.ofMillis(16));
			window.draw(screen);
		}
	}
}
