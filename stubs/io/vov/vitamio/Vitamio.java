// Stand-in for the Vitamio video player library's io.vov.vitamio.Vitamio, written for this app's
// callers (PlayerFactory). The stand-in player needs no native decoders, so there is nothing to unpack.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    /**
     * Always succeeds: the stand-in MediaPlayer decodes nothing.
     */
    public static boolean initialize(Context context) {
        return true;
    }
}
