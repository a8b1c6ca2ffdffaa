/*
 * Plain holder for the full details of one order. Amounts, periods, areas and times are kept as
 * strings, while step counts, picture counts and on/off style flags are ints that default to 0
 * when never set. The picture URLs and the schedule entries are stored as lists that stay null
 * until set. No method here computes or checks anything, so callers must handle null lists and
 * strings themselves.
 */
package com.galvovo.kdhf.module.order.bean;

import java.util.List;

public class OrderDetailBean {
	private String address;
	/**
	 * An int with default 0, so a step count that was never set cannot be told apart from an
	 * explicit 0.
	 */
	private int all_steps;
	private String apply_money;
	private String final_loan_period;
	private String final_money;
	private String house_area;
	private String house_type;
	private String loan_period;
	/**
	 * Same int flag as MyOrderItemBean.need_picture, which the list screen compares with 1.
	 */
	private int need_picture;
	private String order_id;
	private String order_time;
	/**
	 * Null until setPicture is called; the setter stores the given list itself and does not copy
	 * it.
	 */
	private List<String> picture;
	/**
	 * Kept separately from the picture list and not kept in step with it, so the two values can
	 * disagree.
	 */
	private int picture_count;
	/**
	 * Each entry is a ScheduleBean, whose time defaults to an empty string and whose period
	 * defaults to 3.
	 */
	private List<ScheduleBean> schedule;
	/**
	 * Defaults to 0 when never set; this class only stores the value and attaches no meaning to
	 * it.
	 */
	private int schedule_switch;
	private String shop_name;
	private String status;
	private String totalfloor;
	private String towards;
	/**
	 * Same spelling as the ture_money field in MyOrderItemBean.
	 */
	private String ture_money;
	private String under_area;
	private String year;

	public String getAddress() {
		return address;
	}

	public int getAll_steps() {
		return all_steps;
	}

	public String getApply_money() {
		return apply_money;
	}

	public String getFinal_loan_period() {
		return final_loan_period;
	}

	public String getFinal_money() {
		return final_money;
	}

	public String getHouse_area() {
		return house_area;
	}

	public String getHouse_type() {
		return house_type;
	}

	public String getLoan_period() {
		return loan_period;
	}

	public int getNeed_picture() {
		return need_picture;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_time() {
		return order_time;
	}

	public List<String> getPicture() {
		return picture;
	}

	public int getPicture_count() {
		return picture_count;
	}

	public List<ScheduleBean> getSchedule() {
		return schedule;
	}

	public int getSchedule_switch() {
		return schedule_switch;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalfloor() {
		return totalfloor;
	}

	public String getTowards() {
		return towards;
	}

	public String getTure_money() {
		return ture_money;
	}

	public String getUnder_area() {
		return under_area;
	}

	public String getYear() {
		return year;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAll_steps(int all_steps) {
		this.all_steps = all_steps;
	}

	public void setApply_money(String apply_money) {
		this.apply_money = apply_money;
	}

	public void setFinal_loan_period(String final_loan_period) {
		this.final_loan_period = final_loan_period;
	}

	public void setFinal_money(String final_money) {
		this.final_money = final_money;
	}

	public void setHouse_area(String house_area) {
		this.house_area = house_area;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public void setLoan_period(String loan_period) {
		this.loan_period = loan_period;
	}

	public void setNeed_picture(int need_picture) {
		this.need_picture = need_picture;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public void setPicture(List<String> picture) {
		this.picture = picture;
	}

	public void setPicture_count(int picture_count) {
		this.picture_count = picture_count;
	}

	public void setSchedule(List<ScheduleBean> schedule) {
		this.schedule = schedule;
	}

	public void setSchedule_switch(int schedule_switch) {
		this.schedule_switch = schedule_switch;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalfloor(String totalfloor) {
		this.totalfloor = totalfloor;
	}

	public void setTowards(String towards) {
		this.towards = towards;
	}

	public void setTure_money(String ture_money) {
		this.ture_money = ture_money;
	}

	public void setUnder_area(String under_area) {
		this.under_area = under_area;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
