/*
 * Holds the PlayType enum; valueOf matches its constant names exactly as written.
 */
package com.vallarex.app.framework.util;

/**
 * 放置一些枚举常量
 */
public class AppEnum {

    public static enum PlayType {
        search, saved, home, recommend, watch, channel, offline, push, category, rankingList, videoflow
    }
}
