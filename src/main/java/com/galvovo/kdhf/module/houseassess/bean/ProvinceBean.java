/*
 * A province name with its list of CityBean entries; the list is stored and returned as given and
 * may be null.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import java.util.List;

public class ProvinceBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }
}
