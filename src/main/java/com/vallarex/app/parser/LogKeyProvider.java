package com.vallarex.app.parser;

/**
 * Holder of the parser's log key. The app reads no such key anywhere, so a refresh has nothing
 * to fetch or keep.
 */
public class LogKeyProvider {
	private static LogKeyProvider instance;

	private LogKeyProvider() {
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized LogKeyProvider getInstance() {
		if (instance == null) {
			instance = new LogKeyProvider();
		}
		return instance;
	}

	public void refreshLogKey() {
	}
}
