/*
 * Serializable record of one comment left under a reply: comment id, the replyId it belongs to,
 * the author's id and name, the id and name of the user being answered, text, status and creation
 * time. Names are stored next to ids, so a list of comments can be shown without a separate user
 * lookup. Nothing here keeps those name copies in step with a user's current name. BbsReplyList
 * holds a list of these for each BbsReply.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class ReplyComment implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long                commentId;
    /**
     * Links to BbsReply.replyId; the link is not checked here.
     */
    private Long                replyId;
    private Long                userid;
    private String              userName;//用户名
    /**
     * commentUserid and commentUserName are set separately, and the class does not check that they
     * refer to the same user.
     */
    private Long                commentUserid;
    private String              commentUserName;//回复的用户名
    private String              content;
    private Integer             status;
    private Date                createDt;



    public ReplyComment() {
    }

    /**
     * Sets only commentId; everything else, including replyId, stays null.
     */
    public ReplyComment(Long commentId) {
        this.commentId = commentId;
    }


    public Long getCommentId() {
        return commentId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public Long getCommentUserid() {
        return commentUserid;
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

    public String getUserName() {
        return userName;
    }

    public Long getUserid() {
        return userid;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setCommentUserid(Long commentUserid) {
        this.commentUserid = commentUserid;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
