/*
 * Fixed int ids for the player's layout resources; player_wrapper is the one PlayerContainer
 * inflates into the activity's content view.
 */
package com.vallarex.app.player;

public final class LayoutIds {

    public static final int mediacontroller                     = 2130903076;
    public static final int player_controller                   = 2130903087;
    public static final int player_desc_actionbar               = 2130903088;
    public static final int player_fragment                     = 2130903089;
    public static final int player_mediacontroller              = 2130903090;
    public static final int player_wrapper                      = 2130903091;

}
