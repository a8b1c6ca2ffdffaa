/*
 * Three write-only strings with no checks; a field never set stays null, so all three are filled
 * before posting.
 */
package com.galvovo.kdhf.module.login.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

/**
 * Sets a new password with the reset code.
 */
public class ResetPwdRequestBean extends BaseRequestBean {

    private String code;
    private String phone;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
