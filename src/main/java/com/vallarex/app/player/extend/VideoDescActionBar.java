/*
 * Action bar beneath a video that inflates share, download and feedback buttons and a description
 * container. Taps are forwarded to the VideoActions handler together with the host activity and
 * the current video. Click listeners are attached only in setVideoDesc, so that call is needed
 * before the buttons respond.
 */
package com.vallarex.app.player.extend;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.framework.video.VideoActions;
import com.vallarex.app.player.LayoutIds;
import com.vallarex.app.player.ViewIds;
import com.vallarex.service.store.model.Video;

public class VideoDescActionBar extends LinearLayout implements View.OnClickListener {
    private Activity activity;

    private LinearLayout descContainer;

    private Video curVideo;

    private ImageView downloadButton;

    private ImageView feedbackButton;

    private VideoActions actionHandler;

    private ImageView shareButton;

    public VideoDescActionBar(Context context, VideoActions in_actionHandler) {
        super(context);
        this.actionHandler = in_actionHandler;
        initViews(context);
    }

    private void initViews(Context context) {
        // The context must be an Activity, because the share, download and feedback actions
        // receive it.
        this.activity = (Activity)context;
        LayoutInflater.from(context).inflate(LayoutIds.player_desc_actionbar, this);
        this.shareButton = (ImageView)findViewById(ViewIds.iv_share);
        this.downloadButton = (ImageView)findViewById(ViewIds.iv_real_download);
        this.feedbackButton = (ImageView)findViewById(ViewIds.iv_feedback);
        this.descContainer = (LinearLayout)findViewById(ViewIds.ll_video_desc);
    }

    public void refreshCurVideo() {
        // Assigns the same video again and changes nothing else.
        setCurVideo(this.curVideo);
    }



    /**
     * Feedback and share are always shown. Download visibility changes only when the mode is not 2
     * and a video is set: it is hidden once DownloadManager holds info for the item id, and shown
     * otherwise.
     */
    public void updateButtons(int in_mode) {
        this.feedbackButton.setVisibility(VISIBLE);
        if (in_mode != 2 && this.curVideo != null) {
            //是否已下载
            if(DownloadManager.getInstance().getDownloadInfo(this.curVideo.getItemId())!=null){

                this.downloadButton.setVisibility(View.GONE);
            }else{
                this.downloadButton.setVisibility(View.VISIBLE);
            }
        }
        this.shareButton.setVisibility(VISIBLE);
    }

    /**
     * 隐藏所有功能按钮
     */
    public void hideButtons() {
        this.feedbackButton.setVisibility(View.GONE);
        this.downloadButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.GONE);
    }


    public void onClick(View view) {
        if (view == this.shareButton) {
            // curVideo may still be null here if setCurVideo was never called.
            actionHandler.share(activity, curVideo);
        } else if (view == this.downloadButton) {

            actionHandler.download(activity, curVideo, 1);
        } else if (view == this.feedbackButton) {
            actionHandler.openFeedback(activity);
        }
    }

    public void setCurVideo(Video in_video) {
        this.curVideo = in_video;
    }

    /**
     * Horizontal mode shows feedback and lays out the description side by side, while vertical
     * mode hides feedback and stacks it.
     */
    public void setVideoDesc(boolean isHor) {
        if (isHor){
            this.feedbackButton.setVisibility(View.VISIBLE);
            this.descContainer.setOrientation(LinearLayout.HORIZONTAL);
        }else {
            this.feedbackButton.setVisibility(View.GONE);
            this.descContainer.setOrientation(LinearLayout.VERTICAL);
        }

        // Listeners are attached here on every call, so repeated calls are harmless.
        this.shareButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.feedbackButton.setOnClickListener(this);
    }

    public void setVideoHasKeep(boolean isKeep) {
    }


}
