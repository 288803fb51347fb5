package com.vallarex.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.vallarex.general.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Does the host's part for the tests and the start command: launches the manifest's launcher activity, follows the
 * activities the app starts (main() as a user reaches the main screen), and reads what a screen shows.
 */
public final class Screens {

	private Screens() {
	}

	/** Starts the manifest's MAIN/LAUNCHER activity as the launcher would. */
	public static Activity launch() throws ClassNotFoundException {
		// Limits the query to this app's own package, so a launcher activity from another
		// installed package is never picked.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Takes the first match, and fails with IndexOutOfBoundsException when the manifest has no
		// launcher activity. The component is named explicitly because start(Intent) loads the
		// class from it.
		main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		return start(main);
	}

	/** Launches the app, follows the splash to the main screen and waits until its categories and today's ranking show. */
	public static Activity main() throws ClassNotFoundException {
		Activity main = follow(launch());
		// Both must hold: at least one category view with its click listener, and at least one
		// cell in the ranking grid.
		Backend.waitUntil("the main screen's data", () -> find(main, "HomeCategoryClickListener", 0) != null
				&& ((GridView) main.findViewById(R.id.myRankingGridView)).getChildCount() > 0);
		return main;
	}

	/** Puts the device on Wi-Fi. */
	public static void wifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the connectivity shadow's answer changes; the app sees a connected Wi-Fi network as
		// the active one.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Starts the activity of that class with a plain intent. */
	public static <T extends Activity> T start(Class<T> type) throws ClassNotFoundException {
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Creates, starts and resumes the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component. A null component throws NullPointerException, and an
		// unknown class throws ClassNotFoundException.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, post-create and resume, and makes it
		// visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the activity starts another one, then starts that one. */
	public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
		Intent next = started(from);
		// An intent with only an action and data, such as a web link, has no component, so this
		// assert fails before start() can throw.
		assertNotNull(next.getComponent());
		return start(next);
	}

	/** Runs the main looper (and its clock) until the activity starts another one, and returns that one's intent. */
	public static Intent started(Activity from) {
		// One-element holder, because the lambda can only capture effectively final locals.
		Intent[] next = new Intent[1];
		Backend.waitUntil("an activity started from " + from.getClass().getSimpleName(), () -> {
			// Each poll moves the clock 200 ms, so delayed posts such as a splash timer get to
			// run.
			Backend.advance(Duration.ofMillis(200));
			// This removes the intent from the shadow's queue, so later callers see only
			// activities started after it.
			next[0] = shadowOf(from).getNextStartedActivity();
			return next[0] != null;
		});
		return next[0];
	}

	/**
	 * Shows a tab of the main screen (0 my channels, 1 recommend, 2 home, 4 settings): what a tap on the tab bar calls
	 * (Robolectric's TabHost keeps the tab views out of the TabWidget).
	 */
	public static void tab(Activity main, int index) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
	}

	/** Taps a row of the main screen's settings tab and starts the activity it opens. */
	public static <T extends Activity> T settingsRow(Activity main, int rowId) throws ClassNotFoundException {
		// Index 4 is the settings tab.
		tab(main, 4);
		// The row is only looked up after the looper has run with the settings tab shown.
		Backend.pump(200);
		main.findViewById(rowId).performClick();
		return follow(main);
	}

	/** The n-th shown view whose click listener is of the named class, or null. */
	public static View find(Activity activity, String listener, int n) {
		List<View> found = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), listener, found);
		// n is zero-based. The order is depth-first from the decor view, so 0 is the first match
		// in layout order.
		return found.size() > n ? found.get(n) : null;
	}

	private static void collect(View view, String listener, List<View> found) {
		// A hidden view drops its whole subtree, even children that are themselves VISIBLE.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		View.OnClickListener l = shadowOf(view).getOnClickListener();
		// Listeners match by simple class name, so classes with the same name in different
		// packages all match.
		if (l != null && l.getClass().getSimpleName().equals(listener)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), listener, found);
			}
		}
	}

	/** The texts that the activity's visible views show, one per line. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts that the view and its visible children show, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped so the output has no blank lines. Every text, the last included,
		// ends with '\n'.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
