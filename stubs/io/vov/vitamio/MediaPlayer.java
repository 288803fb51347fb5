// Stand-in for the Vitamio video player library's io.vov.vitamio.MediaPlayer, written for this app's
// callers (PlayFragment, widget.VideoView). Nothing is decoded or drawn: it keeps a playback clock over
// the data segments it was given, so position, duration, looping and completion behave like a player's.
package io.vov.vitamio;

import android.os.SystemClock;

public class MediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /**
     * Length given to each data segment, since no segment is decoded to learn its real length.
     */
    public static final long SEGMENT_DURATION = 10 * 1000;

    private String[] segments;
    private long position;
    /** Uptime at which playback last started, or -1 while not playing. */
    private long startedAt = -1;
    private boolean looping;
    private boolean stopped;

    /**
     * Only the number of segments is used, each counted as SEGMENT_DURATION long; no segment is
     * opened and cacheDir is ignored.
     */
    public void setDataSegments(String[] segments, String cacheDir) {
        this.segments = segments;
    }

    /**
     * For example, three segments give 30000 ms; stopped or without segments gives -1.
     */
    public long getDuration() {
        return stopped || segments == null ? -1 : segments.length * SEGMENT_DURATION;
    }

    public long getCurrentPosition() {
        if (startedAt < 0) {
            return position;
        }
        return Math.min(getDuration(), position + SystemClock.uptimeMillis() - startedAt);
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public void start() {
        if (!stopped && startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
        if (startedAt >= 0) {
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void stop() {
        pause();
        stopped = true;
        position = 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
