/*
 * Profile of a user who wrote a comment or reply: id, username, avatar, an external openId, a
 * source code, a gender code, phone, postal code, real name, display name, address and
 * registration time. BbsReplyList carries one of these per reply. Unlike most classes here it does
 * not implement Serializable. All accessors store and return values unchanged.
 */
package com.vallarex.service.store.model;

/**
 * 评论或者回复用户实体类
 */
public class UserList {
    private Long userid;
    private String username;
    private String ico;
    private String uid;                             //用户openId
    /**
     * A boxed Integer, so besides the noted codes it can also be null when unset; other values are
     * not rejected.
     */
    private Integer userSource;                      //用户渠道来源，0：vallarex，1：wechatapp,2:qq,3:weibo
    /**
     * A boxed Integer, so null is possible in addition to the three noted codes.
     */
    private Integer gender;                          //性别： 0：未知 1：男 2：女
    private String tel;                             //手机号
    private String postno;                          //邮编
    private String relName;                         //真实名称
    /**
     * screenName is kept apart from username, and nothing here derives one from the other.
     */
    private String screenName;                      //显示名称
    private String address;                         //用户地址
    /**
     * A primitive long, so an unset value reads 0 rather than null; other models such as Bbs keep
     * their creation time as a Date.
     */
    private long createDt;                          //用户注册时间

    public String getAddress() {
        return address;
    }

    public long getCreateDt() {
        return createDt;
    }

    public Integer getGender() {
        return gender;
    }

    public String getIco() {
        return ico;
    }

    public String getPostno() {
        return postno;
    }

    public String getRelName() {
        return relName;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTel() {
        return tel;
    }

    public String getUid() {
        return uid;
    }

    public Integer getUserSource() {
        return userSource;
    }

    public Long getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setPostno(String postno) {
        this.postno = postno;
    }

    public void setRelName(String relName) {
        this.relName = relName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserSource(Integer userSource) {
        this.userSource = userSource;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
