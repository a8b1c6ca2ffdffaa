/*
 * Holds a picture's id, url and file name as strings; all stay null until set, and nothing is
 * validated.
 */
package com.galvovo.kdhf.net.bean;

/**
 * One uploaded picture of an order.
 */
public class PicInfo {

	private String id;
	private String url;
	private String pic_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPic_name() {
		return pic_name;
	}

	public void setPic_name(String pic_name) {
		this.pic_name = pic_name;
	}
}
