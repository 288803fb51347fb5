/*
 * Plays a list of Video items in an ExtendVideoView and drives the controls around it: loading
 * overlay, lock, repeat, previous/next, orientation toggle and logos. playList opens a session and
 * calls playCurrentVideo, which logs a start event and goes through checkMobileDataAndPlay to
 * playFromSource. That either posts numbered local segment paths to messageHandler as message 101
 * or starts a VideoUrlTask. Player callbacks carry on from there: onInfo applies looping and
 * clears the loading state when buffering ends, onPrepared and recordPlayProgress log under the
 * same sessionId, and onCompletion moves to the next item. setPlayerHost and onAttach must run
 * first, since the host and the activity are used throughout.
 */
package com.vallarex.app.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.analytics.event.EventLogger;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.framework.http.NetworkUtils;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.DeviceUtil;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.player.base.BasePlayFragment;
import com.vallarex.app.player.extend.ExtendVideoView;
import com.vallarex.app.player.extend.VideoDescActionBar;
import com.vallarex.app.player.extend.VideoStatusListener;
import com.vallarex.service.store.dao.WatchDao;
import com.vallarex.service.store.model.Video;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BasePlayFragment implements View.OnClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaController.OnHiddenListener, MediaController.OnShownListener, MediaController.RestartCallback {
    private static final long serialVersionUID = 3831931865384691792L;
    /**
     * Matches screen on and screen off broadcasts; it is built once for the class and registered
     * with each instance's ScreenReceiver in registerScreenReceiver.
     */
    private static IntentFilter screenStateFilter;

    static {
        screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        if (screenStateFilter != null) {
            screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        }
    }

    /**
     * Supplied through setPlayerHost and used for offline mode, play parameters, the index and
     * play position sent in logs, and the video layout; initViews already calls getCallback on it,
     * so it must be set before onCreateView.
     */
    PlayHelper playerHost;
    /**
     * Set in onAttach, which runs before onCreateView, so WatchDao creation and initViews can use
     * it.
     */
    Activity activity;
    //////////////////////////////////////////////////////////////////
    // 以下是外部UI 及UI监听
    //////////////////////////////////////////////////////////////////
    // 返回键
    private ImageButton backButton;

    // 加载框界面
    private LinearLayout loadingLayout;

    // 视频播放器引用
    ExtendVideoView videoView;
    // 锁屏键
    private ImageButton lockButton;

    // videoview的布局引用
    private RelativeLayout videoContainer;

    // 横竖屏切换键
    private ImageButton screenToggleButton;

    /**
     * Top bar over the video; initViews adds the VideoDescActionBar into it.
     */
    private RelativeLayout actionBarLayout;

    private LinearLayout playTitleLayout;

    private LinearLayout logoLayout;
    private LinearLayout logoSmallLayout;

    /**
     * Made visible by onInfo whenever buffering starts, and registered for clicks in
     * bindListeners.
     */
    private RelativeLayout bottomControlsLayout;

    //详情View
    private VideoDescActionBar videoDetailView;

    // 底部按钮布局
    private MediaController mediaController;

    // 控制loop
    private ImageButton repeatButton;

    // 上一个video播放
    private ImageButton lastButton;

    // 下一个video播放
    private ImageButton nextButton;

    //产品区的大容器
    private FrameLayout productLayout;
    //////////////////////////////////////////////////////////////////
    // 以下是内部业务类的引用
    //////////////////////////////////////////////////////////////////
    private MediaPlayer mediaPlayer;
    private RelationVideosHolder relationVideosHolder;
    /**
     * Nonce created by each playList call and sent with every start, progress and end log, which
     * ties those events to one play; it is cleared when a running video is replaced.
     */
    String sessionId;
    private WatchDao watchDao;

    // 当前播放视频
    Video currentVideo;
    //////////////////////////////////////////////////////////////////
    // 以下是业务类的引用
    //////////////////////////////////////////////////////////////////

    private boolean playCompleted;
    /**
     * List being played, indexed by currentIndex; playList replaces both together.
     */
    private List<Video> videoList;
    // 当前播放索引
    private int currentIndex;
    // 循环标记
    private boolean repeatEnabled = false;
    private int pendingMode = 0;

    // 请求服务地址
    private AsyncTask loadTask = null;
    // 页面类型标志
    private int pageType = 1;
    // 是否锁定播放
    private boolean locked;
    // 当前播放位置
    private long resumePosition;
    // 用于统计点击主屏幕抵用时间
    private long pauseTime;
    //宽度
    private int screenWidth = ScreenUtils.screenWidth;

    private Handler fragmentHandler = new PlayFragmentHandler(this);

    // 提示popupWindow
    private PopupWindow hiddenPopup;
    /**
     * Time of the most recent buffering start, recorded by onInfo.
     */
    private long bufferStartTime;
    /**
     * Created and registered in onCreateView and unregistered in onDestroyView; onShow reads its
     * screenOn flag before resuming playback.
     */
    private ScreenReceiver screenStateReceiver;

    /**
     * 播放器状态，-1：准备播放
     */
    int playState = -1;

    /**
     * Holds an ActivityInfo orientation constant; the logs send 1 - playMode, which gives 0 for
     * portrait (1) and 1 for landscape (0).
     */
    private int playMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    // 视频宽高比
    private float aspectRatio = 0.56F;
    //视频大小状态监听
    private VideoStatusListener videoStatusCallback;

    /**
     * Created together with the fragment, so it runs on the looper of the thread that constructs
     * it; playFromSource posts 101 here and onConfigurationChanged posts 103 with a 5 s delay.
     */
    Handler messageHandler = new VideoMessageHandler(this);

    /**
     * Keeps the running task in loadTask so that cancelFetch can stop it before the next source
     * request; attempt is passed both to the constructor and as the execute argument.
     */
    private void fetchPlayUrls(int attempt) {
        loadTask = new VideoUrlTask(this, attempt).execute(new Integer[]{attempt});
    }

    /**
     * 准备视频(获取播放源)
     */
    void playFromSource(final int attempt, DownloadInfo downloadInfo) {
        // Nothing can be played before playCurrentVideo has set currentVideo.
        if (currentVideo == null) {
            return;
        }

        //离线播放
        if (playerHost.isOffline() || downloadInfo != null) {

            // A downloaded copy is played from local files, even when the host is online.
            List<String> playList = new ArrayList<String>();
            // Segments are files named 1, 2, ... under the download path plus itemId plus /file,
            // and the number of directory entries gives the highest name. For example, 3 entries
            // yield .../file/1, .../file/2 and .../file/3, in play order.
            final String rootPath = FileUtils.getDownloadPath() + currentVideo.getItemId() + "/file";
            File root = new File(rootPath);
            // If the folder is missing or cannot be listed, no message is posted and playback does
            // not start.
            if (root.isDirectory() && root.list() != null) {
                int size = root.list().length;
                for (int i = 1; i < size + 1; i++) {
                    playList.add(rootPath + "/" + i);
                }

                // 发送消息到UI线程处理
                Message message = new Message();
                // The path list goes to messageHandler under the key online_url with what 101, and
                // the handler gives it to the video view as segments.
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("online_url", (ArrayList<String>) playList);
                message.setData(bundle);
                message.what = 101;
                messageHandler.sendMessage(message);
            }

        } else {
            //判断是否进行网络请求
            if (currentVideo.getHtml() != null) {
                // 停止前一次请求
                cancelFetch();
                // 开启线程请求
                fetchPlayUrls(attempt);
            }
        }
    }

    private void prepareVideo(Video video) {

    }

    /**
     * 初始化Views
     */
    private void initViews(View view) {
        // Any exception in these lookups is caught and logged, so the fields after the failing
        // step stay null.
        try {
            backButton = (ImageButton) view.findViewById(ViewIds.title_left_back);
            loadingLayout = (LinearLayout) view.findViewById(ViewIds.loading_layout);
            lockButton = (ImageButton) view.findViewById(ViewIds.tv_video_lock);
            videoContainer = (RelativeLayout) view.findViewById(ViewIds.rl_videoview);
            screenToggleButton = (ImageButton) view.findViewById(ViewIds.mediacontroller_to_screen);// 横竖屏
            actionBarLayout = (RelativeLayout) view.findViewById(ViewIds.rl_fragment_actionbar);//videoview上部导航
            playTitleLayout = (LinearLayout) view.findViewById(ViewIds.play_title);
            bottomControlsLayout = (RelativeLayout) view.findViewById(ViewIds.rl_mediacontroller_bottom);
            // Built from the inflated layout, which holds the related-videos scroll view.
            relationVideosHolder = new RelationVideosHolder(activity, view);
            // The description bar is added into the top bar and starts with its description
            // hidden; it needs playerHost's callback, so the host must already be set.
            videoDetailView = new VideoDescActionBar(activity, playerHost.getCallback());
            videoDetailView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            actionBarLayout.addView(videoDetailView);
            videoDetailView.setVideoDesc(false);

            // A video view kept from an earlier call is put back into the container; otherwise the
            // one in the layout is used.
            if (videoView != null) {
                videoContainer.addView(videoView);
            } else {
                videoView = (ExtendVideoView) view.findViewById(ViewIds.video_view);
            }
            repeatButton = (ImageButton) view.findViewById(ViewIds.player_rep); // 播放形式

            lastButton = (ImageButton) view.findViewById(ViewIds.mediacontroller_play_last);// 上一个
            nextButton = (ImageButton) view.findViewById(ViewIds.mediacontroller_play_next);// 下一个
            logoSmallLayout = (LinearLayout) view.findViewById(ViewIds.player_logo_small);// 竖屏logo
            logoLayout = (LinearLayout) view.findViewById(ViewIds.player_logo);// 横屏logo

            // 根据不同情况显示
            if (pageType == 2) {
                // pageType 2 hides both the title and the back button.
                playTitleLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
            }

            //产品区的大容器
            productLayout = (FrameLayout) view.findViewById(ViewIds.product_layout);

            // 初始化播放器
            initVideoView(view);
        } catch (Exception e) {
            Log.e("PlayFragment initView :", e.getLocalizedMessage());
        }

    }

    // 初始化视频播放器
    @SuppressWarnings("deprecation")
    private void initVideoView(View view) {
        // Binds the controller in the layout to the video view; bindListeners later registers this
        // fragment on both of them.
        mediaController = (MediaController) view.findViewById(ViewIds.video_controller);
        videoView.setMediaController(mediaController);
        videoView.setBufferSize(10240);
        videoView.getHolder().setFormat(PixelFormat.RGBX_8888);
    }

    // 开启加载动画
    private void updateLoadingState(final boolean loading) {
        // Loading swaps the spinner and the pause button, so only one of them is visible at a
        // time.
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        mediaController.getPauseButton().setVisibility(loading ? View.GONE : View.VISIBLE);
        // When playState is 0, the last and next buttons are left as they are.
        if (playState != 0) {
            lastButton.setVisibility(loading ? View.GONE : View.VISIBLE);
            nextButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * playList sets repeatEnabled to true and then calls this method, so every new list starts
     * with repeat off.
     */
    @SuppressWarnings("deprecation")
    private void toggleRepeat(boolean applyToPlayer) {
        if (repeatEnabled) {
            repeatEnabled = false;
            repeatButton.setImageResource(DrawableIds.player_unrep);
        } else {
            repeatEnabled = true;
            repeatButton.setImageResource(DrawableIds.player_rep);
        }
        // The looping flag is pushed to the player only on a user click, and only once a player
        // exists. Before that, and on a new list, onInfo applies the flag when buffering ends.
        if (applyToPlayer && mediaPlayer != null) {
            mediaPlayer.setLooping(repeatEnabled);
        }
    }

    /**
     * Must run after initViews, because every view it touches comes from there. One fragment
     * handles the clicks, the player events and the controller callbacks, and onClick tells the
     * clicks apart by view identity.
     */
    private void bindListeners() {

        backButton.setOnClickListener(this);
        screenToggleButton.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        lockButton.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        mediaController.setRestartCallback(this);
        mediaController.setOnShownListener(this);
        mediaController.setOnHiddenListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setVideoStatusListener(videoStatusCallback);
        repeatButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bottomControlsLayout.setOnClickListener(this);
        videoView.setOnClickListener(this);

    }

    private void playCurrentVideo() {
        // The previous playback is stopped and the controller hidden before the new item is
        // checked, so a bad index still leaves the player stopped.
        updateLoadingState(true);
        videoView.stopPlayback();
        mediaController.setAlongShow(false);
        mediaController.hide();
        // An index past the end, as sent by next on the last item, stops the host and shows a
        // toast.
        if (currentIndex >= videoList.size()) {
            playerHost.stopPlay(true);
            DeviceUtil.showToast(activity, "视频有误...", Toast.LENGTH_SHORT);
            return;
        }
        currentVideo = videoList.get(currentIndex);
        if (currentVideo == null) {
            playerHost.stopPlay(true);
            DeviceUtil.showToast(activity, "视频有误...", Toast.LENGTH_SHORT);
            return;
        }
        // Offline mode marks the start log as downloaded and adds the item's oftype as gtm.
        boolean downloaded = false;
        String gtm = null;
        if (playerHost.isOffline()) {
            downloaded = true;
            gtm = "oftype=" + currentVideo.getOfType();
        }
        String referpage = (String) playerHost.getPlayParam("referpage");
        // The channel id falls back to 0 when the channel or its cid is missing;
        // recordPlayProgress and onPrepared use the same rule.
        Integer cid = (currentVideo.getChannel() != null && currentVideo.getChannel().getCid() != null) ? currentVideo.getChannel().getCid() : 0;
        EventLogger.logVideoStart(sessionId, cid, currentVideo.getItemId().intValue(), 1 - playMode, downloaded?1:0, playerHost.getPlayPosition(), referpage, gtm);
        updateMediaTitle();
        // Cleared before the new play, so setOrientation and later checks treat the new video as
        // not completed.
        playCompleted = false;
        prepareVideo(currentVideo);
        videoDetailView.setCurVideo(currentVideo);
        checkMobileDataAndPlay();
    }

    private void checkMobileDataAndPlay() {
        // A downloaded copy skips the warning and is played from local files by playFromSource.
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloaded(currentVideo.getItemId());
        // On mobile data with no downloaded copy, a warning dialog is shown, and playback goes on
        // only from its button.
        if (!playerHost.isOffline() && downloadInfo == null && NetworkUtils.isNetworkConnected()
                && NetworkUtils.getNetworkType() != ConnectivityManager.TYPE_WIFI) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("当前是2g/3g/4g网络，播放会花费流量！");
            // The listener always carries a null DownloadInfo here, because the dialog is shown
            // only when no download exists, so its button takes the online path.
            builder.setNegativeButton("继续播放", new MobileDataConfirmListener(this, downloadInfo));
            builder.show();
            return;
        }
        playFromSource(1, downloadInfo);
    }

    private void cancelFetch() {
        // cancel(true) also interrupts the task's thread if the task is running.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    /**
     *播放进度上报
     */
    private void recordPlayProgress() {
        // Logs an end event only when the duration is known (0 or more), then copies the host's
        // index into its play position.
        if (videoView != null) {
            boolean download = false;
            String gtm = null;
            if (playerHost.isOffline()) {
                download = true;
                gtm = "oftype=" + currentVideo.getOfType();
            }
            String referpage = (String) playerHost.getPlayParam("referpage");
            if (videoView.getDuration() >= 0){
                Integer cid = (currentVideo.getChannel() != null && currentVideo.getChannel().getCid() != null) ? currentVideo.getChannel().getCid() : 0;
                EventLogger.logVideoEnd(sessionId, videoView.getCurrentPosition(), videoView.getDuration(), cid,
                        currentVideo.getItemId().intValue(), 1 - playMode, download?1:0, playerHost.getIndex(), playerHost.getPlayPosition(),referpage, gtm);
                // The index is copied only after it has been logged, so the end event reports the
                // value from before the copy.
                playerHost.setPlayPosition(playerHost.getIndex());
            }
        }
    }

    private void adjustPlayerLayout() {
        // In the collapsed layout, the controller is only hidden and set to slip; sizes are left
        // alone.
        if (playerHost.getVideoLayout().isCollapsed()) {
            mediaController.hide();
            mediaController.setSliping(true);
            Log.d("vk", "isSmallStatus:" + 1);
        } else {
            Log.d("vk", "isSmallStatus:" + 0 + "==mPlayMode:" + playMode);
            // The ratio is 9/16 = 0.5625. In portrait, a screenWidth of 1080 gives a video height
            // of (int) 607.5 = 607, and the header is sized the same way.
            aspectRatio = 9 / 16f;

            playerHost.getVideoLayout().setPlayMode(playMode);
            if (playMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                videoView.getLayoutParams().width = screenWidth;
                videoView.getLayoutParams().height = (int) (aspectRatio * screenWidth);
// 设置头布局
                playerHost.getVideoLayout().getHeaderLayout().getLayoutParams().width = screenWidth;
                playerHost.getVideoLayout().getHeaderLayout().getLayoutParams().height = (int) (aspectRatio * screenWidth);

                // The logos are swapped only if one of them is shown; if both are gone, they stay
                // gone.
                if (logoSmallLayout.getVisibility() != View.GONE || logoLayout.getVisibility() != View.GONE) {
                    logoSmallLayout.setVisibility(View.VISIBLE);
                    logoLayout.setVisibility(View.GONE);
                }
            } else {
                // Landscape uses ScreenUtils.screenWidth as the height and divides it by the ratio
                // for the width, e.g. 1080 / 0.5625 = 1920; the header fills the width.
                videoView.getLayoutParams().height = ScreenUtils.screenWidth;
                videoView.getLayoutParams().width = (int) (ScreenUtils.screenWidth / aspectRatio);
// 设置头布局
                playerHost.getVideoLayout().getHeaderLayout().getLayoutParams().height = ScreenUtils.screenWidth;
                playerHost.getVideoLayout().getHeaderLayout().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (logoSmallLayout.getVisibility() != View.GONE || logoLayout.getVisibility() != View.GONE) {
                    logoSmallLayout.setVisibility(View.GONE);
                    logoLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateMediaTitle() {
        mediaController.setFileName(currentVideo.getTitle());
    }

    @Override
    public void onShow() {
        try {
            // Resumes only when the screen is on, the video is not playing and onHide saved a
            // position. pauseTime changes from the hide time into the pause length: hidden at
            // 10,000 ms and shown at 25,000 ms gives 15,000.
            if (screenStateReceiver.screenOn && !videoView.isPlaying() && resumePosition != 0) {
                // 获取两次时间之差，计算暂停时间
                pauseTime = System.currentTimeMillis() - pauseTime;

                videoView.start();
                // seekTo follows start so that playback resumes at the position onHide saved.
                videoView.seekTo(resumePosition);
            }
        } catch (Exception e) {
            Log.e("PlayFragment onFramentResume", e.getLocalizedMessage());
        }
    }

    public void setOrientation(int mode, boolean isForce) {
        // A change of mode is reported to the host, and the controller is unpinned and hidden;
        // passing the same mode still reapplies the layout and flags.
        if (mode != playMode) {
            playerHost.notifyPageChanged(mode);
            mediaController.setAlongShow(false);
            mediaController.hide();
        }
        playMode = mode;
        activity.setRequestedOrientation(mode);
        adjustPlayerLayout();
        // Portrait clears the fullscreen window flag and landscape adds it; the toggle button's
        // image level follows, 0 for portrait and 1 for landscape.
        if (mode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenToggleButton.setImageLevel(0);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoDetailView.hideButtons();
        } else {
            screenToggleButton.setImageLevel(1);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (playCompleted) {
            }
            videoDetailView.updateButtons(pageType);
        }
        Log.d("vk", "setRequestedOrientation:" + isForce);
        // isForce hands orientation back to the sensor after the request, so the device can rotate
        // again. With false, the chosen orientation stays fixed until the 103 message from
        // onConfigurationChanged.
        if (isForce) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        videoDetailView.refreshCurVideo();
    }

    private void registerScreenReceiver() {
        // Registered in onCreateView and unregistered in onDestroyView, with one receiver per
        // view.
        screenStateReceiver = new ScreenReceiver(this, this);
        if (screenStateFilter != null && screenStateReceiver != null) {
            activity.registerReceiver(screenStateReceiver, screenStateFilter);
        }
    }

    private void unregisterScreenReceiver() {
        if (screenStateReceiver != null) {
            activity.unregisterReceiver(screenStateReceiver);
        }
    }

    public void setPlayerHost(PlayHelper playerHost) {
        this.playerHost = playerHost;
    }

    /**
     * Stops any current video, then plays the given index of videoList as a new session. Mode 1,
     * used by the previous/next buttons and by onCompletion, keeps a lock across the switch.
     */
    public void playList(List<Video> videoList, int index, int mode) {
        playerHost.getCallback().setProgress(index);
        boolean autoLock = false;
        if (currentVideo != null) {
            // autoLock remembers a lock held in mode 1, so that it can be reapplied after
            // playCurrentVideo.
            if (mode == 1 && locked) {
                autoLock = true;
            }
            playerHost.stopPlay(false);
            sessionId = null;
        }
        if (pageType == 1) {
            backButton.setVisibility(View.VISIBLE);
        }
        // Setting the flag to true and then toggling leaves repeat off, with its icon, without
        // pushing the flag to the player; onInfo applies it when buffering ends.
        repeatEnabled = true;
        toggleRepeat(false);
        // If the same item is still buffering, nothing restarts. Otherwise, the progress of the
        // video being abandoned is logged before it is replaced.
        boolean stillBuffering = !videoView.isPlaying() && videoView.isBuffering() && !playCompleted;
        if (stillBuffering) {
            if (currentVideo != null && currentVideo.getItemId().equals(videoList.get(index).getItemId())) {
                return;
            }
            recordPlayProgress();
        }
        sessionId = DeviceInfo.getTimestampNonce();
        this.videoList = videoList;
        currentIndex = index;
        playCurrentVideo();
        mediaController.setSliping(false);
        // 根据视频宽高设置播控中的显示比例
        setOrientation(playMode, true);
        // The hardware volume keys control music volume, and the screen stays on while this video
        // plays; pausePlayback clears the keep-on flag.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // locked is cleared first because toggleLock flips it, so this path always ends locked.
        if (autoLock) {
            locked = false;
            toggleLock();
        }
        // The watch record is saved only when the host has a container.
        if (playerHost.getContainer() != null) {
            watchDao.saveOrUpdateWatch(currentVideo);
        }
    }

    /**
     * Logs progress first, then acts only if the video is playing. externalControl set to true, as
     * VideoMessageHandler passes on a bad URL list, skips showing and expanding the host layout.
     */
    public void pausePlayback(boolean externalControl) {
        recordPlayProgress();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            // The lock is released, which hands orientation back to the sensor.
            if (locked) {
                toggleLock();
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!externalControl) {
                playerHost.getVideoLayout().setVisibility(View.VISIBLE);
                // Only a layout that is not collapsed is expanded, with the controller pinned as
                // shown.
                if (!playerHost.getVideoLayout().isCollapsed()) {
                    playerHost.getVideoLayout().expand();
                    mediaController.setSliping(false);
                    mediaController.setAlongShow(true);
                }
            }
        }
    }

    @Override
    public void onHide() {
        // 记录当前暂停时间,用于计算resume时间
        pauseTime = System.currentTimeMillis();

        // 记录当前的播放时间
        if (videoView != null) {
            // Saves the position for onShow; the video is paused only when the position is above
            // 0, and onShow resumes only when it is not 0.
            resumePosition = videoView.getCurrentPosition();

            if (resumePosition > 0) {
                videoView.pause();
            }
        }
    }

    /**
     * 当前的Orientation
     */
    public int getPlayMode() {
        return playMode;
    }

    /**
     * Stops the host, sets playState back to -1 and notifies the host callback; a lock that is
     * held is released.
     */
    public void stopAndReset() {
        playerHost.stopPlay(true);
        playState = -1;
        playerHost.getCallback().stop();
        // 取消lock
        if (locked) {
            toggleLock();
        }
    }

    public ExtendVideoView getVideoView() {
        return videoView;
    }

    public boolean isCompleted() {
        return playCompleted;
    }

    /**
     * 加载状态: 1 once the views, the video view among them, are created; 0 before.
     */
    public int getLoadState() {
        return videoView != null ? 1 : 0;
    }

    public int getDisplayMode() {
        return playMode;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Locking hides the controller (unless playState is 0), keeps the lock button visible and
     * fixes orientation to sensor landscape. Unlocking shows the controller and returns
     * orientation to the sensor.
     */
    public void toggleLock() {
        if (!locked) {
            locked = true;
            lockButton.setImageResource(DrawableIds.player_locked);
            if (playState != 0) {
                mediaController.setSliping(true);
                mediaController.hide();
            }
            lockButton.setVisibility(View.VISIBLE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            locked = false;
            lockButton.setImageResource(DrawableIds.player_unlock);
            mediaController.setSliping(false);
            mediaController.show();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onClick(View v) {
        // The toggle switches between portrait and landscape with isForce false. The chosen
        // orientation stays fixed until the delayed 103 message from onConfigurationChanged hands
        // it back to the sensor.
        if (v == screenToggleButton) {
            Log.d("vk", "mPlayMode:" + playMode);
            if (playMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
            } else {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
            }
        } else if (v == backButton) {
            // When playState is 0, back fully resets. Otherwise it first leaves landscape, and it
            // stops the host only from portrait.
            if (playState == 0) {
                stopAndReset();
            } else {
                if (getPlayMode() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
                } else {
                    playerHost.stopPlay(true);
                }
            }
        } else if (v == lockButton) {
            toggleLock();
        } else if (v == repeatButton) {
            toggleRepeat(true);
        } else if (v == lastButton) {
            // Previous from index 0 plays index 0 again.
            int previousIndex = currentIndex > 0 ? currentIndex - 1 : 0;
            // Host index 0 marks a manual switch, while onCompletion sets 1 for an automatic one;
            // onPrepared resets it to 0.
            playerHost.setIndex(0);
            playList(videoList, previousIndex, 1);
        } else if (v == nextButton) {
            // Next from the last index passes videoList.size(), which playCurrentVideo rejects;
            // for example, a list of size 3 at index 2 gives 3.
            int nextIndex = videoList.size() - 1 > currentIndex ? currentIndex + 1 : videoList.size();
            playerHost.setIndex(0);
            playList(videoList, nextIndex, 1);
        } else if (v == bottomControlsLayout) {
            // 为了不被隐藏
        } else if (v == videoView) {
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playCompleted = true;
        // With a list of size 3, index 0 or 1 plays the next item with host index 1; at index 2,
        // only the end of play is logged.
        if (videoList.size() - 1 > currentIndex) {
            int nextIndex = currentIndex + 1;
            playerHost.setIndex(1);
            playList(videoList, nextIndex, 1);
        } else {
            recordPlayProgress();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation changes are ignored when the rotate setting is off, or when the layout is
        // collapsed or gone.
        Log.d("vk", "test:onConfigurationChanged");
        //是否监听手机重力感应,默认是开启
        boolean isSensorSensitive = VallarexApp.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("isxuanzhuan", true);
        // 如果是小模式，忽略所有Orientation操作
        if (isSensorSensitive && !(playerHost.getVideoLayout().isCollapsed()) && playerHost.getVideoLayout().getVisibility() != View.GONE) {
            // 如果不是force，延时5秒
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                // A fixed orientation, as set by the toggle, the back button or the lock, is
                // handed back to the sensor after 5 s through message 103 in VideoMessageHandler.
                messageHandler.sendEmptyMessageDelayed(103, 5 * 1000);
            } else {
                // 通过原始宽高判断是否是横屏:宽>高
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                // Under the sensor, the display decides: 1920x1080 is landscape and 1080x1920 is
                // portrait; setOrientation with isForce true leaves the sensor in charge.
                if (dm.widthPixels > dm.heightPixels) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
                } else {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true);
                }
                // The superclass sees the change only on this path.
                super.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: WatchDao needs the activity from onAttach, and bindListeners needs
        // the views from initViews.
        View layout = inflater.inflate(LayoutIds.player_fragment, null);
        watchDao = new WatchDao(activity);
        initViews(layout);
        bindListeners();
        registerScreenReceiver();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerScreenReceiver in onCreateView.
        unregisterScreenReceiver();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Shows a toast, logs what and extra, and stops the player; returning true reports the
        // error as handled.
        Toast.makeText(VallarexApp.getInstance(), "视频播放错误，请重新点击播放", Toast.LENGTH_LONG).show();
        EventLogger.logSearch("videoPlay"+"|what|"+what+"|extra|"+extra);

        mp.stop();
        return true;
    }


    @Override
    public void onHidden() {
        // The lock and repeat buttons follow the controller's visibility, and onShown brings them
        // back.
        lockButton.setVisibility(View.GONE);
        repeatButton.setVisibility(View.GONE);
        if (hiddenPopup != null && hiddenPopup.isShowing()) {
            hiddenPopup.dismiss();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // Buffering start shows the loading state and pauses playback until buffering ends.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                //show some view
                bottomControlsLayout.setVisibility(View.VISIBLE);
                bufferStartTime = System.currentTimeMillis();
                updateLoadingState(true);
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // The player instance is captured here. toggleRepeat(true) depends on this; a
                // repeat click before any buffering has ended only sets the flag applied here.
                mediaPlayer = mp;
                mediaPlayer.setLooping(repeatEnabled);
                // Playback starts here rather than in onPrepared, so every buffering pause ends
                // with a start.
                videoView.start();

                updateLoadingState(false);
                mediaController.setAlongShow(false);

                // pageType 2 shows the small logo in portrait and the large one in landscape.
                if (pageType == 2) {
                    if (playMode == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        logoSmallLayout.setVisibility(View.VISIBLE);
                        logoLayout.setVisibility(View.GONE);
                    } else {
                        logoSmallLayout.setVisibility(View.GONE);
                        logoLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true marks every info event as handled.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Logs the video's duration under the current session, then resets the host index to 0,
        // which ends the automatic-advance mark set by onCompletion.
        boolean download = false;
        String gtm = null;
        if (playerHost.isOffline()) {
            download = true;
            gtm = "oftype=" + currentVideo.getOfType();
        }
        String referpage = (String) playerHost.getPlayParam("referpage");
        Integer cid = (currentVideo.getChannel() != null && currentVideo.getChannel().getCid() != null) ? currentVideo.getChannel().getCid() : 0;

        EventLogger.logVideoProgress(sessionId, videoView.getDuration(), cid, currentVideo.getItemId().intValue(),
                1 - playMode,download?1:0, playerHost.getPlayPosition(), referpage, gtm);
        playerHost.setIndex(0);
    }

    @Override
    public void onShown() {
        // Portrait hides the lock, last and next buttons; landscape shows them unless playState is
        // 0.
        if (getPlayMode() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            lockButton.setVisibility(View.GONE);
            lastButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else if (playState != 0) {
            lockButton.setVisibility(View.VISIBLE);
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        // The repeat button appears only when the playerRep string resource equals "true".
        if ("true".equals(VallarexApp.getInstance().getString(StringIds.playerRep))) {
            repeatButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void restart() {
        // Only landscape touches the lock button: it is shown while playing (unless playState is
        // 0) and hidden otherwise.
        if (getPlayMode() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (videoView.isPlaying()) {
                if (playState != 0) {
                    lockButton.setVisibility(View.VISIBLE);
                }
            } else {
                lockButton.setVisibility(View.GONE);
            }
        }
    }
}
