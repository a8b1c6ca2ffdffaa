/*
 * Plain data holder for a user's name, mobile number, shop name and code, two order fields and six
 * link strings, each with a getter and setter that store or return the value unchecked.
 */
package com.galvovo.kdhf.module.account.bean;

public class UserCenterBean {

	/**
	 * No field has an initial value, so every getter returns null until its setter has been called
	 * or the object has been filled some other way.
	 */
	private String name;
	private String mobile;
	private String shop_name;
	/**
	 * Both order fields are stored as String rather than a number, so callers receive them as text
	 * and must parse them before doing arithmetic.
	 */
	private String success_order;
	private String ongoing_order;
	/**
	 * The shop code here is a plain String, the same type that CreateChannelRequestBean carries,
	 * so a value read here can be passed straight to that request's setter.
	 */
	private String shop_code;
	/**
	 * The six link fields that follow are plain strings that are never checked, so an empty or
	 * malformed value is stored and returned exactly as given.
	 */
	private String change_password_link;
	private String data_list_link;
	private String manage_process_link;
	private String common_problem_link;
	private String about_us_link;
	private String contact_us_link;

	public String getAbout_us_link() {
		return about_us_link;
	}

	public String getChange_password_link() {
		return change_password_link;
	}

	public String getCommon_problem_link() {
		return common_problem_link;
	}

	public String getContact_us_link() {
		return contact_us_link;
	}

	public String getData_list_link() {
		return data_list_link;
	}

	public String getManage_process_link() {
		return manage_process_link;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOngoing_order() {
		return ongoing_order;
	}

	public String getShop_code() {
		return shop_code;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getSuccess_order() {
		return success_order;
	}

	public void setAbout_us_link(String about_us_link) {
		this.about_us_link = about_us_link;
	}

	public void setChange_password_link(String change_password_link) {
		this.change_password_link = change_password_link;
	}

	public void setCommon_problem_link(String common_problem_link) {
		this.common_problem_link = common_problem_link;
	}

	public void setContact_us_link(String contact_us_link) {
		this.contact_us_link = contact_us_link;
	}

	public void setData_list_link(String data_list_link) {
		this.data_list_link = data_list_link;
	}

	public void setManage_process_link(String manage_process_link) {
		this.manage_process_link = manage_process_link;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOngoing_order(String ongoing_order) {
		this.ongoing_order = ongoing_order;
	}

	public void setShop_code(String shop_code) {
		this.shop_code = shop_code;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setSuccess_order(String success_order) {
		this.success_order = success_order;
	}
}
