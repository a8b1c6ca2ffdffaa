/*
 * Request body carrying one shop code on top of the shared base request fields, with a plain
 * getter and setter.
 */
package com.galvovo.kdhf.module.account.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class CreateChannelRequestBean extends BaseRequestBean {

    private String shop_code;

    public String getShop_code() {
        return shop_code;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }
}
