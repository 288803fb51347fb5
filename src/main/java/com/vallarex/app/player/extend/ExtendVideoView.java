package com.vallarex.app.player.extend;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import io.vov.vitamio.widget.VideoView;

/**
 * A VideoView that reports pause, start, stop and URI changes to one optional listener and tracks
 * a paused flag.
 */
public class ExtendVideoView extends VideoView {
    private VideoStatusListener videoStatusListener;
    /**
     * The URI last given to setVideoURI.
     */
    private Uri videoUri;
    private boolean paused = false;

    public ExtendVideoView(Context paramContext) {
        super(paramContext);
    }

    public ExtendVideoView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public ExtendVideoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public Uri getVideoURI() {
        return this.videoUri;
    }

    public void pause() {
        // The listener is notified only after the superclass call returns, so it sees the state
        // after the change.
        super.pause();
        if (this.videoStatusListener != null){
            this.videoStatusListener.onPause();
        }
        // The paused flag is set after the listener runs, so during onPause it still holds its old
        // value.
        this.paused = true;
    }

    public void setVideoLayout(int paramInt, float paramFloat) {
        super.setVideoLayout(paramInt, paramFloat);
        // A width of -1 is MATCH_PARENT, so the view keeps the full parent width whatever the
        // layout mode computed.
        getLayoutParams().width = -1;
    }

    public void setVideoStatusListener(VideoStatusListener paramVideoStatusListener) {
        this.videoStatusListener = paramVideoStatusListener;
    }

    public void setVideoURI(Uri paramUri) {
        super.setVideoURI(paramUri);
        this.videoUri = paramUri;
        if (this.videoStatusListener != null){
            this.videoStatusListener.onVideoUriSet();
        }
        this.paused = false;
    }

    public void start() {
        super.start();
        if (this.videoStatusListener != null){
            this.videoStatusListener.onStart();
        }
        this.paused = false;
    }

    public void stopPlayback() {
        super.stopPlayback();
        if (this.videoStatusListener != null){
            this.videoStatusListener.onStop();
        }
        this.paused = false;
    }
}
