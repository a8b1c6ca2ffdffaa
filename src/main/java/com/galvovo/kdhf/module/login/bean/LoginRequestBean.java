/*
 * Request body with setters only; the password is held as given, and a field never set stays null.
 */
package com.galvovo.kdhf.module.login.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

/**
 * Password login: the phone as username, and the password.
 */
public class LoginRequestBean extends BaseRequestBean {

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
