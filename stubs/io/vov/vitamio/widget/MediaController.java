// Stand-in for the Vitamio video player library's io.vov.vitamio.widget.MediaController (the customised
// build with setSliping, setAlongShow, getPauseButton and RestartCallback), written for this app's callers
// (PlayFragment). A FrameLayout that finds its children by id name (inflating the layout named
// "mediacontroller" when it has none) and drives the VideoView it is attached to.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * show makes the view visible, starts a once-a-second progress refresh and, unless alongShow is
 * set, queues a hide after DEFAULT_TIMEOUT; hide cancels both, and VideoView calls setMediaPlayer
 * and updatePausePlay so the play/pause icon and seek bar follow its player.
 */
public class MediaController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int SEEK_MAX = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView player;
    private View pauseButton;
    private SeekBar seekBar;
    private TextView currentTime;
    private TextView totalTime;
    private TextView fileName;
    private boolean showing;
    private boolean dragging;
    /** While true the controller does not show. */
    private boolean sliping;
    /** While true the controller stays shown: no timeout and hide() is ignored. */
    private boolean alongShow;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    private RestartCallback restartCallback;

    private final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (showing) {
                setProgress();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MediaController(Context context) {
        super(context);
        initControllerView();
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initControllerView();
    }

    private void initControllerView() {
        if (getChildCount() == 0) {
            int layout = getResources().getIdentifier("mediacontroller", "layout", getContext().getPackageName());
            if (layout != 0) {
                LayoutInflater.from(getContext()).inflate(layout, this);
            }
        }
        showing = getVisibility() == VISIBLE;
        pauseButton = findChild("mediacontroller_play_pause");
        seekBar = (SeekBar) findChild("mediacontroller_seekbar");
        currentTime = (TextView) findChild("mediacontroller_time_current");
        totalTime = (TextView) findChild("mediacontroller_time_total");
        fileName = (TextView) findChild("mediacontroller_file_name");
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player == null) {
                        return;
                    }
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                    show();
                    if (restartCallback != null) {
                        restartCallback.restart();
                    }
                }
            });
        }
        if (seekBar != null) {
            seekBar.setMax(SEEK_MAX);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    dragging = true;
                    handler.removeCallbacks(hider);
                }

                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser && player != null && currentTime != null) {
                        currentTime.setText(stringForTime(player.getDuration() * progress / SEEK_MAX));
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    if (player != null) {
                        player.seekTo(player.getDuration() * bar.getProgress() / SEEK_MAX);
                    }
                    dragging = false;
                    show();
                }
            });
        }
    }

    private View findChild(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    void setMediaPlayer(VideoView player) {
        this.player = player;
        updatePausePlay();
    }

    public void show() {
        if (sliping) {
            return;
        }
        if (!showing) {
            setVisibility(VISIBLE);
            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
        updatePausePlay();
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        handler.removeCallbacks(hider);
        if (!alongShow) {
            handler.postDelayed(hider, DEFAULT_TIMEOUT);
        }
    }

    public void hide() {
        if (alongShow || !showing) {
            return;
        }
        handler.removeCallbacks(hider);
        handler.removeCallbacks(progressUpdater);
        setVisibility(GONE);
        showing = false;
        if (hiddenListener != null) {
            hiddenListener.onHidden();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setSliping(boolean sliping) {
        this.sliping = sliping;
    }

    public void setAlongShow(boolean alongShow) {
        this.alongShow = alongShow;
        if (alongShow) {
            handler.removeCallbacks(hider);
        }
    }

    public void setFileName(String name) {
        if (fileName != null) {
            fileName.setText(name);
        }
    }

    public View getPauseButton() {
        return pauseButton;
    }

    public void setOnShownListener(OnShownListener l) {
        shownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        hiddenListener = l;
    }

    public void setRestartCallback(RestartCallback callback) {
        restartCallback = callback;
    }

    void updatePausePlay() {
        if (!(pauseButton instanceof ImageView) || player == null) {
            return;
        }
        String name = player.isPlaying() ? "mediacontroller_pause" : "mediacontroller_play";
        int icon = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (icon != 0) {
            ((ImageView) pauseButton).setImageResource(icon);
        }
    }

    private void setProgress() {
        if (player == null || dragging) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        if (seekBar != null && duration > 0) {
            seekBar.setProgress((int) (SEEK_MAX * position / duration));
        }
        if (currentTime != null) {
            currentTime.setText(stringForTime(position));
        }
        if (totalTime != null) {
            totalTime.setText(stringForTime(Math.max(0, duration)));
        }
    }

    private static String stringForTime(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface RestartCallback {
        void restart();
    }
}
