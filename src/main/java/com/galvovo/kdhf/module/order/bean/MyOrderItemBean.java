/*
 * Holds one order row as MyOrderAdapter shows it. All the text fields are stored as strings and
 * set straight onto text views, money values included, so no number formatting happens here.
 */
package com.galvovo.kdhf.module.order.bean;

public class MyOrderItemBean {

	/**
	 * Shown as the row's order number and also passed to the upload screen as the "orderId" extra.
	 */
	private String order_id;
	private String shop_name;
	private String status;
	private String credit_time;
	private String apply_money;
	/**
	 * Keeps the spelling "ture" used by the getter, the setter and the adapter's view id.
	 */
	private String ture_money;
	private String address;
	/**
	 * MyOrderAdapter shows the upload arrow only when this equals 1; any other value, including
	 * the default 0 of an unset field, hides it.
	 */
	private int need_picture;

	public String getAddress() {
		return address;
	}

	public String getApply_money() {
		return apply_money;
	}

	public String getCredit_time() {
		return credit_time;
	}

	public int getNeed_picture() {
		return need_picture;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getStatus() {
		return status;
	}

	public String getTure_money() {
		return ture_money;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setApply_money(String apply_money) {
		this.apply_money = apply_money;
	}

	public void setCredit_time(String credit_time) {
		this.credit_time = credit_time;
	}

	public void setNeed_picture(int need_picture) {
		this.need_picture = need_picture;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTure_money(String ture_money) {
		this.ture_money = ture_money;
	}

}
