/*
 * Request for the pictures of the order whose id is set in order_id.
 */
package com.galvovo.kdhf.net.bean;

public class GetPicListRequestBean extends BaseRequestBean {

	private String order_id;

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
