/*
 * Serializable record of one discussion post: its id, the app, user, channel and video it belongs
 * to, title and body, a type code, sort order, featured flag, status and creation time. The
 * one-argument constructor gives an object carrying only the id, and every other field stays null
 * until set. BbsList pairs this with BbsStat counters and a Video for display, and BbsReply points
 * back to it through bbsid.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class Bbs implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long                bbsid;
    private Long                appid;
    private Long                userid;
    private Long                cid;
    private Long                vid;
    private String              title;
    private String              content;
    /**
     * bbsType uses the three codes in the note beside it; the class does not reject other values.
     */
    private Integer             bbsType;//	类型 0：讨论 1：辩论 2：问答
    /**
     * seq is a boxed Integer, so an unset post holds null here rather than 0, and any sort on it
     * has to handle null.
     */
    private Integer             seq;
    private Integer             jinhua;//精华
    private Integer             status;
    /**
     * The getter and setter hand over the same Date reference, so a caller that mutates it also
     * changes this post's time.
     */
    private Date                createDt;


    public Bbs() {
    }

    /**
     * Leaves every other field null, including status and bbsType.
     */
    public Bbs(Long bbsid) {
        this.bbsid = bbsid;
    }


    public Long getAppid() {
        return appid;
    }

    public Integer getBbsType() {
        return bbsType;
    }

    public Long getBbsid() {
        return bbsid;
    }

    public Long getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateDt() {
        return createDt;
    }

    public Integer getJinhua() {
        return jinhua;
    }

    public Integer getSeq() {
        return seq;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Long getUserid() {
        return userid;
    }

    public Long getVid() {
        return vid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public void setBbsType(Integer bbsType) {
        this.bbsType = bbsType;
    }

    public void setBbsid(Long bbsid) {
        this.bbsid = bbsid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDt(Date createDt) {
        this.createDt = createDt;
    }

    public void setJinhua(Integer jinhua) {
        this.jinhua = jinhua;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public void setVid(Long vid) {
        this.vid = vid;
    }
}
