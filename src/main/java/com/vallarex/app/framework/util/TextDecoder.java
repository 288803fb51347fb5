package com.vallarex.app.framework.util;

import android.util.Base64;

/**
 * 解码服务器返回的文本: the payload left by StringHelper.restoreText is Base64.
 */
public class TextDecoder {

	public static byte[] decode(String text) {
		// DEFAULT accepts line breaks. Malformed input throws IllegalArgumentException.
		return Base64.decode(text, Base64.DEFAULT);
	}
}
