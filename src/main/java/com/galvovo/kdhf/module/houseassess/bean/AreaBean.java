/*
 * Holds one area's name as text; nothing else is parsed or checked here.
 */
package com.galvovo.kdhf.module.houseassess.bean;

public class AreaBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
