/*
 * BaseEvent that carries a selected SearchItemBean together with a FgTag string, and has no logic
 * beyond plain getters and setters.
 */
package com.galvovo.kdhf.module.EventBus;

import com.galvovo.kdhf.module.houseassess.bean.SearchItemBean;

public class SearchSelectEvent extends BaseEvent {
    private String FgTag;

    private SearchItemBean bean;

    public SearchItemBean getBean() {
        return bean;
    }

    public void setBean(SearchItemBean bean) {
        this.bean = bean;
    }

    public String getFgTag() {
        return FgTag;
    }

    public void setFgTag(String fgTag) {
        FgTag = fgTag;
    }
}
