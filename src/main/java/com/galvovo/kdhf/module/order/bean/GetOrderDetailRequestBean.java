/*
 * Request for a single order's details, carrying only the order id on top of the shared request
 * behaviour.
 */
package com.galvovo.kdhf.module.order.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class GetOrderDetailRequestBean extends BaseRequestBean {

	/**
	 * Because BaseRequestBean.getParams returns null, this declared field is what the request
	 * sends.
	 */
	String order_id;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

}
