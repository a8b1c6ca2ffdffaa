/*
 * Holds the home page response on top of whatever BaseResponseBean carries. It has plain strings
 * for the head, left and right title blocks, their detail text and links, the about-us link and
 * the content head, down and link values. It also nests two beans, a BottomBean and a
 * ContentCenterBean. There is no logic: each accessor reads or writes exactly one field with no
 * checks, so any field never set stays null.
 */
package com.galvovo.kdhf.module.home.bean;

import com.galvovo.kdhf.net.bean.BaseResponseBean;

//首页响应数据bean类

public class HomeIndexResponseBean extends BaseResponseBean {

    /**
     * The field names keep their underscores, and each getter and setter repeats the name exactly
     * (about_us_link gives getAbout_us_link), so renaming a field means renaming its accessor pair
     * too.
     */
    private String about_us_link;

    /**
     * The two nested beans can be null independently of the string fields, so callers must check
     * each one before reading through it.
     */
    private BottomBean bottom;

    private ContentCenterBean content_center;

    private String content_down;

    private String content_head;

    private String content_link;

    private String title_head;

    private String title_left;

    private String title_left_detail;

    private String title_left_link;

    private String title_right;

    private String title_right_detail;

    private String title_right_link;

    public String getAbout_us_link() {
        return this.about_us_link;
    }

    public BottomBean getBottom() {
        return this.bottom;
    }

    public ContentCenterBean getContent_center() {
        return this.content_center;
    }

    public String getContent_down() {
        return this.content_down;
    }

    public String getContent_head() {
        return this.content_head;
    }

    public String getContent_link() {
        return this.content_link;
    }

    public String getTitle_head() {
        return this.title_head;
    }

    public String getTitle_left() {
        return this.title_left;
    }

    public String getTitle_left_detail() {
        return this.title_left_detail;
    }

    public String getTitle_left_link() {
        return this.title_left_link;
    }

    public String getTitle_right() {
        return this.title_right;
    }

    public String getTitle_right_detail() {
        return this.title_right_detail;
    }

    public String getTitle_right_link() {
        return this.title_right_link;
    }

    public void setAbout_us_link(String about_us_link) {
        this.about_us_link = about_us_link;
    }

    public void setBottom(BottomBean bottom) {
        this.bottom = bottom;
    }

    public void setContent_center(ContentCenterBean content_center) {
        this.content_center = content_center;
    }

    public void setContent_down(String content_down) {
        this.content_down = content_down;
    }

    public void setContent_head(String content_head) {
        this.content_head = content_head;
    }

    public void setContent_link(String content_link) {
        this.content_link = content_link;
    }

    public void setTitle_head(String title_head) {
        this.title_head = title_head;
    }

    public void setTitle_left(String title_left) {
        this.title_left = title_left;
    }

    public void setTitle_left_detail(String title_left_detail) {
        this.title_left_detail = title_left_detail;
    }

    public void setTitle_left_link(String title_left_link) {
        this.title_left_link = title_left_link;
    }

    public void setTitle_right(String title_right) {
        this.title_right = title_right;
    }

    public void setTitle_right_detail(String title_right_detail) {
        this.title_right_detail = title_right_detail;
    }

    public void setTitle_right_link(String title_right_link) {
        this.title_right_link = title_right_link;
    }

}
