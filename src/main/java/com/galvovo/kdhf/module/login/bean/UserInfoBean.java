/*
 * Mutable holder of nine string fields, each with a getter and a setter and no checks. LoginEvent
 * and LoginNoRefreshUIEvent carry one to EventController.
 */
package com.galvovo.kdhf.module.login.bean;

/**
 * The logged-in user as the login reply's item gives it, with the session id.
 */
public class UserInfoBean {

    private String username;
    private String realname;
    private String uid;
    private String sessionid;
    /**
     * Underscored names such as shop_code keep the reply's spelling, so renaming a field or its
     * accessors would stop it matching the reply.
     */
    private String shop_code;
    /**
     * lqd_money and fzd_money are text, not numbers, so any sum or comparison needs parsing first;
     * each has a matching _text field.
     */
    private String lqd_money;
    private String lqd_text;
    private String fzd_money;
    private String fzd_text;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getShop_code() {
        return shop_code;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }

    public String getLqd_money() {
        return lqd_money;
    }

    public void setLqd_money(String lqd_money) {
        this.lqd_money = lqd_money;
    }

    public String getLqd_text() {
        return lqd_text;
    }

    public void setLqd_text(String lqd_text) {
        this.lqd_text = lqd_text;
    }

    public String getFzd_money() {
        return fzd_money;
    }

    public void setFzd_money(String fzd_money) {
        this.fzd_money = fzd_money;
    }

    public String getFzd_text() {
        return fzd_text;
    }

    public void setFzd_text(String fzd_text) {
        this.fzd_text = fzd_text;
    }
}
