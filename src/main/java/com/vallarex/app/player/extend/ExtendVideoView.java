/*
 * Vitamio VideoView that reports each playback call to an optional VideoStatusListener and records
 * the last URI that was set. Each override calls the superclass first, then notifies the listener,
 * then updates the paused flag. Only pause sets the flag, while setting a URI, start and stop
 * clear it.
 */
package com.vallarex.app.player.extend;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import io.vov.vitamio.widget.VideoView;

public class ExtendVideoView extends VideoView {
    private VideoStatusListener videoStatusListener;
    /**
     * The URI last given to setVideoURI.
     */
    private Uri videoUri;
    private boolean paused = false;

    public ExtendVideoView(Context context) {
        super(context);
    }

    public ExtendVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Uri getVideoURI() {
        return this.videoUri;
    }

    public void pause() {
        super.pause();
        if (this.videoStatusListener != null){
            this.videoStatusListener.onPause();
        }
        this.paused = true;
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        super.setVideoLayout(layout, aspectRatio);
        // Runs after the superclass has sized the view for the layout mode and ratio, and widens
        // it to fill its parent.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setVideoStatusListener(VideoStatusListener videoStatusListener) {
        this.videoStatusListener = videoStatusListener;
    }

    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // The URI is stored even when no listener is set, so getVideoURI works without one.
        this.videoUri = uri;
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
