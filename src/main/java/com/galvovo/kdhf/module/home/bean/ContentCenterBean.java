/*
 * Plain data holder for a middle-of-page content item: two strings, apr and detail, with getters
 * and setters and no other logic.
 */
package com.galvovo.kdhf.module.home.bean;

//内容中部item实体类

public class ContentCenterBean {

    private String apr;

    private String detail;

    public String getApr() {
        return this.apr;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
