/*
 * Display row for one post in a list view. It bundles the Bbs itself, its BbsStat counters, the
 * related Video, the last replier's name and a publish time that is already formatted as text. No
 * serialVersionUID is declared, so one is derived from the class shape.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/**
 * 评论列表 实体类
 */
public class BbsList implements Serializable{
    private Bbs bbs;
    private BbsStat bbsStat;
    private Video video;
    private String replyName;//最后回复人
    /**
     * pubData is a preformatted String, unlike Bbs.createDt which is a Date, so any formatting is
     * done before it is set.
     */
    private String pubData;//时间

    public Bbs getBbs() {
        return bbs;
    }

    public BbsStat getBbsStat() {
        return bbsStat;
    }

    public String getPubData() {
        return pubData;
    }

    public String getReplyName() {
        return replyName;
    }

    public Video getVideo() {
        return video;
    }

    public void setBbs(Bbs bbs) {
        this.bbs = bbs;
    }

    public void setBbsStat(BbsStat bbsStat) {
        this.bbsStat = bbsStat;
    }

    public void setPubData(String pubData) {
        this.pubData = pubData;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
