/*
 * Callback that UpdateManager.notifyListeners calls when update state changes.
 */
package com.vallarex.app.update;

public interface UpdateListener {
	public void onUpdateChanged();
}
