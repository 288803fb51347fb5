package com.vallarex.app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 播放控制器: the view in the player wrapper that the PlayHelper of that wrapper is handed to.
 */
public class PlayController extends RelativeLayout {

    /**
     * Null until setPlayHelper is called. Neither constructor sets it.
     */
    private PlayHelper playHelper;

    public PlayController(Context context) {
        super(context);
    }

    public PlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayHelper(PlayHelper playHelper) {
        this.playHelper = playHelper;
    }
}
