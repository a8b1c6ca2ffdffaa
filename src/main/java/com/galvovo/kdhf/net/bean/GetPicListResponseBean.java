/*
 * Response for a picture list. It adds a type, a title, a notice text, a list of PicInfo entries
 * and a max_pictures limit to the shared response fields.
 */
package com.galvovo.kdhf.net.bean;

import java.util.List;

public class GetPicListResponseBean extends BaseResponseBean {
	private String type;
	private String title;
	/**
	 * Stays null until setPicture is called, so callers must check it before iterating.
	 */
	private List<PicInfo> picture;
	private String notice;
	/**
	 * An int that reads 0 when never set, so an unset limit cannot be told apart from an explicit
	 * 0.
	 */
	private int max_pictures;

	public int getMax_pictures() {
		return max_pictures;
	}

	public String getNotice() {
		return notice;
	}

	public List<PicInfo> getPicture() {
		return picture;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setMax_pictures(int max_pictures) {
		this.max_pictures = max_pictures;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setPicture(List<PicInfo> picture) {
		this.picture = picture;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}
