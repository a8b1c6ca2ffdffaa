/*
 * Data holder for a city: a string id, a name and its list of AreaBean entries. The setter keeps
 * the list reference it is given.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import java.util.List;

public class CityBean {

    private String id;
    private String name;
    private List<AreaBean> area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }
}
