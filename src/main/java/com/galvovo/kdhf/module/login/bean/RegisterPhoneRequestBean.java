/*
 * Holds only the phone, which RegisterPasswordVerifyListener fills from the activity before
 * posting.
 */
package com.galvovo.kdhf.module.login.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

/**
 * Asks for a registration code sent to the phone.
 */
public class RegisterPhoneRequestBean extends BaseRequestBean {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
