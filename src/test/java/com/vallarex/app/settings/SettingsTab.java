package com.vallarex.app.settings;

import android.app.Activity;
import android.widget.TabWidget;

import com.vallarex.app.Backend;
import com.vallarex.app.Screens;

/**
 * The way a user reaches the settings screens: from the launcher through the splash to the main screen, the settings
 * tab, then one of its rows.
 */
final class SettingsTab {

	static Activity main;

	private SettingsTab() {
	}

	static <T extends Activity> T open(int rowId) throws Exception {
		if (main == null || main.isFinishing()) {
			main = Screens.follow(Screens.launch());
			System.out.println("DBG " + main + " " + ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount() + " " + ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget() + " " + main.findViewById(android.R.id.tabs) + " " + ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount() + " " + ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab() + "\n" + Screens.texts(main));
			((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
			Backend.pump(200);
		}
		main.findViewById(rowId).performClick();
		return Screens.follow(main);
	}
}
