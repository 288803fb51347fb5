/*
 * Fixed int ids for the player's string resources: video error dialog texts, the network error
 * message, app and library names, permission labels and descriptions, and the player's own labels.
 * As with the other id tables, each value only names the intended text while it equals the id the
 * packaged resources give that string.
 */
package com.vallarex.app.player;

public final class StringIds {

    /**
     * Entries are listed out of numeric order; the order here carries no meaning, and no code may
     * rely on adjacent values.
     */
    public static final int VideoView_error_button                      = 2131230828;
    public static final int VideoView_error_text_invalid_progressive_playback = 2131230826;
    public static final int VideoView_error_text_unknown                = 2131230827;
    public static final int VideoView_error_title                       = 2131230825;
    public static final int network_isConnected_error                       = 2131230831;

    public static final int app_name                                    = 2131230830;
    public static final int mediacontroller_play_pause                  = 2131230829;

    public static final int permission_group_tools_description           = 2131230820;
    public static final int permission_group_tools_label                 = 2131230819;
    public static final int permission_receive_messages_description      = 2131230822;
    public static final int permission_receive_messages_label            = 2131230821;
    public static final int permission_write_providers_description       = 2131230824;
    public static final int permission_write_providers_label             = 2131230823;
    public static final int vitamio_init_decoders                    = 2131230818;
    public static final int vitamio_library_app_name                 = 2131230817;

    public static final int playerRep                                    = 2131230832;
}
