/*
 * Top-level config item carried by ConfigResponseBean. It nests a ConfigDetailBean and an
 * UpdateBean beside plain string fields. Every field starts as null and is only stored and
 * returned, with no parsing; version values and money values stay strings.
 */
package com.galvovo.kdhf.net.bean;

public class ConfigItemBean {

	/**
	 * The nested ConfigDetailBean, which stays null until setDataUrl is called, so callers must
	 * check it before reading any of its values.
	 */
	private ConfigDetailBean dataUrl;
	/**
	 * Kept as a string, so any version comparison has to be done by the caller.
	 */
	private String androidVersion;
	private UpdateBean update_msg; // 更新信息
	private String callCenter;
	private String callQQService;
	private String callQQGroup;

	private String companyAddress;
	private String companyEmail;
	private String companyAbout;
	/**
	 * The fzd_ and lqd_ fields come in text and money pairs, and all four are plain strings.
	 */
	private String fzd_text;
	private String fzd_money;
	private String lqd_text;
	private String lqd_money;

	private String register_protocol_url;

	/**
	 * Getters and setters are ordered alphabetically, not in field order.
	 */
	public String getAndroidVersion() {
		return androidVersion;
	}

	public String getCallCenter() {
		return callCenter;
	}

	public String getCallQQGroup() {
		return callQQGroup;
	}

	public String getCallQQService() {
		return callQQService;
	}

	public String getCompanyAbout() {
		return companyAbout;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public ConfigDetailBean getDataUrl() {
		return dataUrl;
	}

	public String getFzd_money() {
		return fzd_money;
	}

	public String getFzd_text() {
		return fzd_text;
	}

	public String getLqd_money() {
		return lqd_money;
	}

	public String getLqd_text() {
		return lqd_text;
	}

	public String getRegister_protocol_url() {
		return register_protocol_url;
	}

	public UpdateBean getUpdate_msg() {
		return update_msg;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public void setCallCenter(String callCenter) {
		this.callCenter = callCenter;
	}

	public void setCallQQGroup(String callQQGroup) {
		this.callQQGroup = callQQGroup;
	}

	public void setCallQQService(String callQQService) {
		this.callQQService = callQQService;
	}

	public void setCompanyAbout(String companyAbout) {
		this.companyAbout = companyAbout;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public void setCompanyEmail(String companyEmail) {
		this.companyEmail = companyEmail;
	}

	public void setDataUrl(ConfigDetailBean dataUrl) {
		this.dataUrl = dataUrl;
	}

	public void setFzd_money(String fzd_money) {
		this.fzd_money = fzd_money;
	}

	public void setFzd_text(String fzd_text) {
		this.fzd_text = fzd_text;
	}

	public void setLqd_money(String lqd_money) {
		this.lqd_money = lqd_money;
	}

	public void setLqd_text(String lqd_text) {
		this.lqd_text = lqd_text;
	}

	public void setRegister_protocol_url(String register_protocol_url) {
		this.register_protocol_url = register_protocol_url;
	}

	public void setUpdate_msg(UpdateBean update_msg) {
		this.update_msg = update_msg;
	}

}
