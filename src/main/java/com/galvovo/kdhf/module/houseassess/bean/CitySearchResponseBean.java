/*
 * Response that adds one list of ProvinceBean items to BaseResponseBean; the list is null until
 * set.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseResponseBean;

import java.util.List;

public class CitySearchResponseBean extends BaseResponseBean {

    private List<ProvinceBean> item;

    public List<ProvinceBean> getItem() {
        return item;
    }

    public void setItem(List<ProvinceBean> item) {
        this.item = item;
    }
}
