/*
 * Each method body is empty; callers still evaluate the arguments they pass.
 */
package com.vallarex.app.framework.util;

/**
 * 日志工具，当前不输出任何日志
 */
public class LogUtils {

    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, Throwable err) {
    }

	public static void logDebug(String tag,String message){
	}
}
