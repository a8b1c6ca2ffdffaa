/*
 * Request with the inherited base fields plus one int construction_id, which reads 0 until
 * setConstruction_id is called.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class GetBuildRequestBean extends BaseRequestBean {
    /**
     * 小区id（名称id）
     */
    private int construction_id;

    public int getConstruction_id() {
        return construction_id;
    }

    public void setConstruction_id(int construction_id) {
        this.construction_id = construction_id;
    }
}
