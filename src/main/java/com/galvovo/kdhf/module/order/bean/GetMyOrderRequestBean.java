/*
 * Request for one page of the user's orders; both fields stay 0 until set.
 */
package com.galvovo.kdhf.module.order.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class GetMyOrderRequestBean extends BaseRequestBean {

	/**
	 * 1-based page of the order list, pageSize orders each.
	 */
	private int page;
	private int pageSize;

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
