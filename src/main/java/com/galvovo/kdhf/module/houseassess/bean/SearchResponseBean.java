/*
 * Response with a list of SearchItemBean results and a fgmentTag string. Both are only stored and
 * returned, and stay null until set.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseResponseBean;

import java.util.List;

public class SearchResponseBean extends BaseResponseBean {

    private List<SearchItemBean> item;

    //搜索类型
    private String fgmentTag;

    public String getFgmentTag() {
        return fgmentTag;
    }

    public void setFgmentTag(String fgmentTag) {
        this.fgmentTag = fgmentTag;
    }

    public List<SearchItemBean> getItem() {
        return item;
    }

    public void setItem(List<SearchItemBean> item) {
        this.item = item;
    }
}
