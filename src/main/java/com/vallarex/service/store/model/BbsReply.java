/*
 * Serializable record of one reply to a post: reply id, the bbsid of the post it answers, author
 * userid, text, status and creation time. It is a plain bean with no checks, and the id-only
 * constructor leaves every other field null. BbsReplyList wraps it with the replying user and its
 * nested ReplyComment entries, and each ReplyComment links back through replyId.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class BbsReply implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long                replyId;
    /**
     * bbsid ties the reply to Bbs.bbsid; nothing here checks that such a post exists.
     */
    private Long                bbsid;
    private Long                userid;
    private String              content;
    private Integer             status;
    private Date                createDt;


    public BbsReply() {
    }

    public BbsReply(Long replyId) {
        this.replyId = replyId;
    }


    public Long getBbsid() {
        return bbsid;
    }

    public String getContent() {
        return content;
    }

    public Date getCreateDt() {
        return createDt;
    }

    public Long getReplyId() {
        return replyId;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getUserid() {
        return userid;
    }

    public void setBbsid(Long bbsid) {
        this.bbsid = bbsid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDt(Date createDt) {
        this.createDt = createDt;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
