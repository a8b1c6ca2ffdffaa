/*
 * EventBus payload telling fragments to refresh. It carries an int type, an optional UpdateBean
 * and an optional code string; EventController posts it with type 0 after a login.
 */
package com.galvovo.kdhf.module.EventBus;

import com.galvovo.kdhf.net.bean.UpdateBean;

public class FragmentRefreshEvent {
    /**
     * Stays -1 when the event is built without a type, for example through the no-argument or
     * UpdateBean constructor.
     */
    private int type = -1;
    private UpdateBean updateBean;
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FragmentRefreshEvent() {

    }

    public FragmentRefreshEvent(int type) {
        this.type = type;
    }

    public FragmentRefreshEvent(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }

    public int getType() {
        return type;
    }

    public UpdateBean getUpdateBean() {
        return updateBean;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }
}
