/*
 * Request with the inherited base fields plus one int build_id, which reads 0 until set.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class GetHouseRequestBean extends BaseRequestBean {
    /**
     * 楼栋id
     */
    private int build_id;

    public int getBuild_id() {
        return build_id;
    }

    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }
}
