/*
 * Response that adds two lists to BaseResponseBean: house types in house_type_text and
 * orientations in towards. Each list is kept as the reference given and is null if never set.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseResponseBean;

import java.util.List;

public class HouseInfoResponseBean extends BaseResponseBean {

    private List<HouseTypeBean> house_type_text;
    private List<TowardsBean> towards;

    public List<HouseTypeBean> getHouse_type_text() {
        return house_type_text;
    }

    public void setHouse_type_text(List<HouseTypeBean> house_type_text) {
        this.house_type_text = house_type_text;
    }

    public List<TowardsBean> getTowards() {
        return towards;
    }

    public void setTowards(List<TowardsBean> towards) {
        this.towards = towards;
    }
}
