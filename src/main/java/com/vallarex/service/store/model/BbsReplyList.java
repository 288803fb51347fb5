/*
 * Display bundle for one reply in a thread. It holds the replying user as a UserList, the BbsReply
 * itself, its list of ReplyComment entries, a position number and the reply time as preformatted
 * text. The fields are independent: nothing here checks that the user or the comments belong to
 * the wrapped reply.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * 回复列表
 */
public class BbsReplyList implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserList replyUser;
    private BbsReply bbsReply;
    /**
     * Stored and returned as given, so it is null until set; readers need to check before
     * iterating.
     */
    private List<ReplyComment> replyComment;
    /**
     * A primitive int, so an unset entry reads 0 rather than null.
     */
    private int seq;
    private String replyTime;//回复时间

    public BbsReply getBbsReply() {
        return bbsReply;
    }

    public List<ReplyComment> getReplyComment() {
        return replyComment;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public UserList getReplyUser() {
        return replyUser;
    }

    public int getSeq() {
        return seq;
    }

    public void setBbsReply(BbsReply bbsReply) {
        this.bbsReply = bbsReply;
    }

    public void setReplyComment(List<ReplyComment> replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyUser(UserList replyUser) {
        this.replyUser = replyUser;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
