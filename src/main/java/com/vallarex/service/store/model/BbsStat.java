/*
 * Serializable counters for one post, keyed by bbsid: view, reply and favorite counts, plus who
 * replied last and when. The class only holds these values and does not increment or cross-check
 * them. Keeping replyCount in step with the stored BbsReply rows therefore falls to whoever writes
 * it.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class BbsStat implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long                bbsid;
    private Integer             viewCount;
    private Integer             replyCount;
    private Integer             favoriteCount;
    /**
     * Typed Integer rather than Long, so it holds values only up to 2147483647, and a caller
     * copying in a Long user id has to convert it.
     */
    private Integer             lastReplyUserid;
    private Date                lastReplyDt;


    public BbsStat() {
    }

    /**
     * Sets only the key; all counters start null, not 0, so a reader summing them has to treat
     * null as zero.
     */
    public BbsStat(Long bbsid) {
        this.bbsid = bbsid;
    }


    public Long getBbsid() {
        return bbsid;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public Date getLastReplyDt() {
        return lastReplyDt;
    }

    public Integer getLastReplyUserid() {
        return lastReplyUserid;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setBbsid(Long bbsid) {
        this.bbsid = bbsid;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setLastReplyDt(Date lastReplyDt) {
        this.lastReplyDt = lastReplyDt;
    }

    public void setLastReplyUserid(Integer lastReplyUserid) {
        this.lastReplyUserid = lastReplyUserid;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
