/*
 * Request body for a lookup by estate name within a city. It has setters only, and city_id stays 0
 * until set.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class GetConstructionRequestBean extends BaseRequestBean {
    /**
     * 输入的小区名称
     */
    private String address;
    /**
     * 城市id
     */
    private int city_id;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }
}
