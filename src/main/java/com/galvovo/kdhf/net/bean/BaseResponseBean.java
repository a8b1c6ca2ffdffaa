/*
 * Three string fields with plain accessors. Because data stays text, a reader parses it again into
 * its own bean, for instance with DensityUtils.fromJson.
 */
package com.galvovo.kdhf.net.bean;

/**
 * The envelope of every reply: code "0" (or "1001") is success, and data keeps the JSON text of the
 * envelope's data object.
 */
public class BaseResponseBean {

	private String code;
	private String message;
	private String data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
