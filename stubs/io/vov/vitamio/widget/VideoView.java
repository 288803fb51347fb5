// Stand-in for the Vitamio video player library's io.vov.vitamio.widget.VideoView (the customised build
// with setVideoSegments), written for this app's callers (ExtendVideoView, PlayFragment, ScreenReceiver).
// It renders nothing: given a path or segments it reports prepared and buffering info to the listeners on
// the main looper, then plays on the MediaPlayer stand-in's clock and reports completion at the end.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

/**
 * Opening a source stops the old player and drops every callback still queued, so events of an
 * earlier source never reach the listeners; start, pause and seekTo do nothing until the posted
 * prepare step has run, and a start made before that is not carried out later, unlike Vitamio's
 * VideoView, which plays once prepared.
 */
public class VideoView extends SurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private boolean buffering;
    private MediaController mediaController;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    /**
     * Reports completion once the clock reaches the end, or starts over when looping.
     */
    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = player;
            if (mp == null || !mp.isPlaying()) {
                return;
            }
            long left = mp.getDuration() - mp.getCurrentPosition();
            if (left > 0) {
                handler.postDelayed(this, left);
            } else if (mp.isLooping()) {
                mp.seekTo(0);
                handler.postDelayed(this, mp.getDuration());
            } else {
                mp.pause();
                updateController();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        }
    };

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVideoURI(Uri uri) {
        openVideo(new String[]{uri.toString()}, null);
    }

    public void setVideoSegments(String[] paths, String cacheDir) {
        openVideo(paths, cacheDir);
    }

    private void openVideo(String[] paths, String cacheDir) {
        release();
        final MediaPlayer mp = new MediaPlayer();
        mp.setDataSegments(paths == null ? new String[0] : paths, cacheDir);
        player = mp;
        buffering = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mp.getDuration() <= 0) {
                    // Nothing to play: an unhandled error ends in completion.
                    buffering = false;
                    if ((onErrorListener == null || !onErrorListener.onError(mp, 1, 0)) && onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (player == mp && onInfoListener != null) {
                    onInfoListener.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                }
                if (player == mp && onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(mp, 100);
                }
                if (player == mp) {
                    buffering = false;
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                    }
                }
            }
        });
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
        }
        player = null;
        prepared = false;
        buffering = false;
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setBufferSize(int bufSize) {
        // Nothing is read ahead, so there is no buffer to size.
    }

    /**
     * Both arguments are ignored here; Vitamio's VideoView resizes the surface to the chosen
     * layout mode and aspect ratio.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }

    public void start() {
        if (prepared && player != null) {
            player.start();
            handler.removeCallbacks(completionCheck);
            handler.post(completionCheck);
            updateController();
        }
    }

    public void pause() {
        if (prepared && player != null) {
            player.pause();
            handler.removeCallbacks(completionCheck);
            updateController();
        }
    }

    public void stopPlayback() {
        release();
        updateController();
    }

    public boolean isPlaying() {
        return prepared && player != null && player.isPlaying();
    }

    public boolean isBuffering() {
        return player != null && buffering;
    }

    public long getDuration() {
        return prepared && player != null ? player.getDuration() : -1;
    }

    public long getCurrentPosition() {
        return prepared && player != null ? player.getCurrentPosition() : 0;
    }

    public void seekTo(long msec) {
        if (prepared && player != null) {
            player.seekTo(msec);
            if (player.isPlaying()) {
                handler.removeCallbacks(completionCheck);
                handler.post(completionCheck);
            }
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    /**
     * A touch on a prepared video shows or hides the controller; click listeners still get the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && prepared && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return super.onTouchEvent(ev);
    }

    private void updateController() {
        if (mediaController != null) {
            mediaController.updatePausePlay();
        }
    }
}
