/*
 * Static string helpers with no shared state; only restoreText relies on another class, passing
 * its rearranged text to TextDecoder.decode.
 */
package com.vallarex.app.framework.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {
	public static String stripQuotes(String str){
		String formatStr = "";
		try{
			// Removes all backslashes, then drops the first and last characters. Input that is
			// null or shorter than two characters yields an empty string.
			str = str.replace("\\", "");
			formatStr = str.substring(1, str.length()-1);
		} catch(Exception ex){
			
		}
		return formatStr;
	}
	/**
	 * 还原文本内容
	 */
	public static String restoreText(String text,int rot) {
		// Drops the character at index rot % 9 and reads the next first character as a digit n. It
		// then sets preTotal to n + n % 3 (5 gives 7), drops that digit, and moves the last
		// preTotal characters to the front while discarding the one before them.
		rot = rot % 9;
		if(text.length()>rot){
			text =text.substring(0, rot)+text.substring(rot + 1,text.length());;
		}
		int preTotal = Integer.parseInt(text.substring(0, 1));
		preTotal = preTotal + preTotal % 3;
		if(text.length()>preTotal){
			text = text.substring(1);
			text = text.substring(text.length()-preTotal,text.length())+text.substring(0, text.length()-preTotal-1);
		}
		return new String(TextDecoder.decode(text));
	}
	/**
	 * 是否是空
	 */
	public static boolean isNullOrEmpty(String value) {
		// The literal text "null", in any case, also counts as empty.
		return (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value));
	}
	/**
	 * 字符串转换时间
	 */
	public static long parseDurationSeconds(String datetime) {
		if (datetime == null || "".equals(datetime)) {
			return 0;
		}
		// "01:02:03" gives 3723 and "05:30" gives 330. One part, or more than three, gives 0, and
		// a non-numeric part throws NumberFormatException.
		String[] times = datetime.split(":");
		for (int i = 0; i < times.length; i++) {
			System.out.println(times[i]);
		}
		long value = 0;
		if (times.length == 3) {
			value += Integer.valueOf(times[0]) * 60 * 60;
			value += Integer.valueOf(times[1]) * 60;
			value += Integer.valueOf(times[2]) * 1;
		}else if (times.length == 2) {
			value += Integer.valueOf(times[0]) * 60;
			value += Integer.valueOf(times[1]) * 1;
		}
		return value;
	}

	/**
	 * 过滤字符串中的特殊字符
	 */
	public static String removePunctuation(String str) {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\-]";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(str);
		String limit = matcher.replaceAll("");
		// After the punctuation is removed, the ends are trimmed and all remaining ASCII spaces
		// are deleted.
		limit = limit.trim().replace(" ", "");
		return limit;
	}

}
