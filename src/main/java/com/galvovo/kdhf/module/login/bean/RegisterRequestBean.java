/*
 * Filled by RegisterPasswordSubmitListener: the code comes from the verification input, the
 * password is untrimmed, and the real name is trimmed and may be empty. Every field is write-only
 * here.
 */
package com.galvovo.kdhf.module.login.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

/**
 * Registers the phone with its code, the password and the optional real name.
 */
public class RegisterRequestBean extends BaseRequestBean {

    private String phone;
    private String code;
    private String password;
    private String realname;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
