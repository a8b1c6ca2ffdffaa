/*
 * Holds a set of named string values that are reached through ConfigItemBean.getDataUrl(). There
 * are 26 string fields, each with a plain getter and setter; the getters and setters are ordered
 * alphabetically, not in field order. No method validates, defaults or combines values, so any
 * field never set stays null.
 */
package com.galvovo.kdhf.net.bean;

public class ConfigDetailBean {

	/**
	 * The fields from here to 588 share the hfdUser prefix, except hfdHomeIndex.
	 */
	private String hfdUserRegister;
	private String hfdUserRegGetCode;

	/**
	 * Like every field in this class, this has no default and reads as null until set.
	 */
	private String hfdUserVerifyCode;
	private String hfdUserLogin;
	private String hfdUserSetPaypassword;
	private String hfdUserChangePwd;

	private String hfdUserChangePaypassword;
	private String hfdUserResetPwdCode;
	private String hfdUserVerifyResetPassword;
	private String hfdUserResetPassword;

	/**
	 * The only field without the hfdUser, hfdHouse, hfdOrder or hfdPicture prefix.
	 */
	private String hfdHomeIndex;
	private String hfdUserLogout;

	private String hfdUserState;

	/**
	 * The fields from here to 596 share the hfdHouse prefix.
	 */
	private String hfdHouseGetCity;
	private String hfdHouseGetHouse;
	private String hfdHouseGetBuild;
	private String hfdHouseGetConstruction;

	private String hfdHouseEvaluateGetHouseInfo;
	private String hfdHouseEvaluateHfdOrder;
	/**
	 * The fields from here to 601 share the hfdOrder prefix.
	 */
	private String hfdOrderCreateChannel;
	private String hfdOrderGetOrderList;

	private String hfdOrderGetOrderDetail;
	private String hfdOrderGetPersonCenter;
	/**
	 * The fields from here to 605 share the hfdPicture prefix.
	 */
	private String hfdPictureUpload;
	private String hfdPictureGetPicList;

	private String hfdPictureUploadImage;

	/**
	 * Every getter returns the stored field as it is, with no fallback value.
	 */
	public String getHfdHomeIndex() {
		return hfdHomeIndex;
	}

	public String getHfdHouseEvaluateGetHouseInfo() {
		return hfdHouseEvaluateGetHouseInfo;
	}

	public String getHfdHouseEvaluateHfdOrder() {
		return hfdHouseEvaluateHfdOrder;
	}

	public String getHfdHouseGetBuild() {
		return hfdHouseGetBuild;
	}

	public String getHfdHouseGetCity() {
		return hfdHouseGetCity;
	}

	public String getHfdHouseGetConstruction() {
		return hfdHouseGetConstruction;
	}

	public String getHfdHouseGetHouse() {
		return hfdHouseGetHouse;
	}

	public String getHfdOrderCreateChannel() {
		return hfdOrderCreateChannel;
	}

	public String getHfdOrderGetOrderDetail() {
		return hfdOrderGetOrderDetail;
	}

	public String getHfdOrderGetOrderList() {
		return hfdOrderGetOrderList;
	}

	public String getHfdOrderGetPersonCenter() {
		return hfdOrderGetPersonCenter;
	}

	public String getHfdPictureGetPicList() {
		return hfdPictureGetPicList;
	}

	public String getHfdPictureUpload() {
		return hfdPictureUpload;
	}

	public String getHfdPictureUploadImage() {
		return hfdPictureUploadImage;
	}

	public String getHfdUserChangePaypassword() {
		return hfdUserChangePaypassword;
	}

	public String getHfdUserChangePwd() {
		return hfdUserChangePwd;
	}

	public String getHfdUserLogin() {
		return hfdUserLogin;
	}

	public String getHfdUserLogout() {
		return hfdUserLogout;
	}

	public String getHfdUserRegGetCode() {
		return hfdUserRegGetCode;
	}

	public String getHfdUserRegister() {
		return hfdUserRegister;
	}

	public String getHfdUserResetPassword() {
		return hfdUserResetPassword;
	}

	public String getHfdUserResetPwdCode() {
		return hfdUserResetPwdCode;
	}

	public String getHfdUserSetPaypassword() {
		return hfdUserSetPaypassword;
	}

	public String getHfdUserState() {
		return hfdUserState;
	}

	public String getHfdUserVerifyCode() {
		return hfdUserVerifyCode;
	}

	public String getHfdUserVerifyResetPassword() {
		return hfdUserVerifyResetPassword;
	}

	/**
	 * Every setter accepts null and stores the given string as it is.
	 */
	public void setHfdHomeIndex(String hfdHomeIndex) {
		this.hfdHomeIndex = hfdHomeIndex;
	}

	public void setHfdHouseEvaluateGetHouseInfo(String hfdHouseEvaluateGetHouseInfo) {
		this.hfdHouseEvaluateGetHouseInfo = hfdHouseEvaluateGetHouseInfo;
	}

	public void setHfdHouseEvaluateHfdOrder(String hfdHouseEvaluateHfdOrder) {
		this.hfdHouseEvaluateHfdOrder = hfdHouseEvaluateHfdOrder;
	}

	public void setHfdHouseGetBuild(String hfdHouseGetBuild) {
		this.hfdHouseGetBuild = hfdHouseGetBuild;
	}

	public void setHfdHouseGetCity(String hfdHouseGetCity) {
		this.hfdHouseGetCity = hfdHouseGetCity;
	}

	public void setHfdHouseGetConstruction(String hfdHouseGetConstruction) {
		this.hfdHouseGetConstruction = hfdHouseGetConstruction;
	}

	public void setHfdHouseGetHouse(String hfdHouseGetHouse) {
		this.hfdHouseGetHouse = hfdHouseGetHouse;
	}

	public void setHfdOrderCreateChannel(String hfdOrderCreateChannel) {
		this.hfdOrderCreateChannel = hfdOrderCreateChannel;
	}

	public void setHfdOrderGetOrderDetail(String hfdOrderGetOrderDetail) {
		this.hfdOrderGetOrderDetail = hfdOrderGetOrderDetail;
	}

	public void setHfdOrderGetOrderList(String hfdOrderGetOrderList) {
		this.hfdOrderGetOrderList = hfdOrderGetOrderList;
	}

	public void setHfdOrderGetPersonCenter(String hfdOrderGetPersonCenter) {
		this.hfdOrderGetPersonCenter = hfdOrderGetPersonCenter;
	}

	public void setHfdPictureGetPicList(String hfdPictureGetPicList) {
		this.hfdPictureGetPicList = hfdPictureGetPicList;
	}

	public void setHfdPictureUpload(String hfdPictureUpload) {
		this.hfdPictureUpload = hfdPictureUpload;
	}

	public void setHfdPictureUploadImage(String hfdPictureUploadImage) {
		this.hfdPictureUploadImage = hfdPictureUploadImage;
	}

	public void setHfdUserChangePaypassword(String hfdUserChangePaypassword) {
		this.hfdUserChangePaypassword = hfdUserChangePaypassword;
	}

	public void setHfdUserChangePwd(String hfdUserChangePwd) {
		this.hfdUserChangePwd = hfdUserChangePwd;
	}

	public void setHfdUserLogin(String hfdUserLogin) {
		this.hfdUserLogin = hfdUserLogin;
	}

	public void setHfdUserLogout(String hfdUserLogout) {
		this.hfdUserLogout = hfdUserLogout;
	}

	public void setHfdUserRegGetCode(String hfdUserRegGetCode) {
		this.hfdUserRegGetCode = hfdUserRegGetCode;
	}

	public void setHfdUserRegister(String hfdUserRegister) {
		this.hfdUserRegister = hfdUserRegister;
	}

	public void setHfdUserResetPassword(String hfdUserResetPassword) {
		this.hfdUserResetPassword = hfdUserResetPassword;
	}

	public void setHfdUserResetPwdCode(String hfdUserResetPwdCode) {
		this.hfdUserResetPwdCode = hfdUserResetPwdCode;
	}

	public void setHfdUserSetPaypassword(String hfdUserSetPaypassword) {
		this.hfdUserSetPaypassword = hfdUserSetPaypassword;
	}

	public void setHfdUserState(String hfdUserState) {
		this.hfdUserState = hfdUserState;
	}

	public void setHfdUserVerifyCode(String hfdUserVerifyCode) {
		this.hfdUserVerifyCode = hfdUserVerifyCode;
	}

	public void setHfdUserVerifyResetPassword(String hfdUserVerifyResetPassword) {
		this.hfdUserVerifyResetPassword = hfdUserVerifyResetPassword;
	}

}
