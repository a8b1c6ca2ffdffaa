/*
 * Response body for the order list; item holds the orders that MyOrderAdapter shows, and it stays
 * null if it is never set.
 */
package com.galvovo.kdhf.module.order.bean;

import com.galvovo.kdhf.net.bean.BaseResponseBean;

import java.util.List;

public class GetMyOrdersResponseBean extends BaseResponseBean {

	private List<MyOrderItemBean> item;

	public List<MyOrderItemBean> getItem() {
		return item;
	}

	public void setItem(List<MyOrderItemBean> item) {
		this.item = item;
	}

}
