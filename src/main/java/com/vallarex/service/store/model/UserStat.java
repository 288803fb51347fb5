/*
 * Serializable per-user counters for check-ins and rewards: check-in count, gold, scores, last
 * check-in, last login and creation times, plus an isCheck flag. The class only stores values. It
 * neither works out isCheck from lastCheckDt nor increments checkCount, so code that records a
 * check-in has to update those fields together.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;
import java.util.Date;

public class UserStat implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long                userid;
    private Integer             checkCount;
    /**
     * gold and scores are separate boxed counters, so null here means unset rather than zero.
     */
    private Integer             gold;
    private Integer             scores;
    private Date                lastCheckDt;
    private Date                lastLoginDt;
    private Date                createDt;

    /**
     * A primitive int that defaults to 0, the not-checked-in code, so a new or partly filled
     * object reports no check-in.
     */
    private int                 isCheck; //0:未签到 1:已签到

    public UserStat() {
    }

    /**
     * Sets only userid; the counters and dates start null.
     */
    public UserStat(Long userid) {
        this.userid = userid;
    }


    public Integer getCheckCount() {
        return checkCount;
    }

    public Date getCreateDt() {
        return createDt;
    }

    public Integer getGold() {
        return gold;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public Date getLastCheckDt() {
        return lastCheckDt;
    }

    public Date getLastLoginDt() {
        return lastLoginDt;
    }

    public Integer getScores() {
        return scores;
    }

    public Long getUserid() {
        return userid;
    }

    public void setCheckCount(Integer checkCount) {
        this.checkCount = checkCount;
    }

    public void setCreateDt(Date createDt) {
        this.createDt = createDt;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setLastCheckDt(Date lastCheckDt) {
        this.lastCheckDt = lastCheckDt;
    }

    public void setLastLoginDt(Date lastLoginDt) {
        this.lastLoginDt = lastLoginDt;
    }

    public void setScores(Integer scores) {
        this.scores = scores;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
