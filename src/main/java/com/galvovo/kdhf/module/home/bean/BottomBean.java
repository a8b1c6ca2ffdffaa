/*
 * Two plain text fields, money and detail, filled through setters; money stays a string, so no
 * number formatting happens here.
 */
package com.galvovo.kdhf.module.home.bean;

//首页底部item实体类

public class BottomBean {

    private String money;

    private String detail;

    public String getMoney() {
        return this.money;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
