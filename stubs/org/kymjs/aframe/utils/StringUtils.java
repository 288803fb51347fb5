/*
 * Small replacement of KJFrameForAndroid 1.x's utils.StringUtils, written for this app's callers.
 */
package org.kymjs.aframe.utils;

public class StringUtils {

	/** True for null, "" and text of only spaces, tabs and line breaks. */
	public static boolean isEmpty(CharSequence input) {
		if (input != null) {
			for (int i = 0; i < input.length(); i++) {
				char c = input.charAt(i);
				if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
					return false;
				}
			}
		}
		return true;
	}
}
