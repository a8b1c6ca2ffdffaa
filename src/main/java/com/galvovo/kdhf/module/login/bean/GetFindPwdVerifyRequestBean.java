/*
 * Write-only request body: each setter fills one field, and a field never set stays null. type is
 * a string whose value the caller chooses.
 */
package com.galvovo.kdhf.module.login.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

/**
 * Asks for a password-reset code (phone, type), or checks it (with code).
 */
public class GetFindPwdVerifyRequestBean extends BaseRequestBean {

    private String phone;
    private String type;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
