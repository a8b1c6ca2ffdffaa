/*
 * A mutable holder HttpClient fills: code and message through the constructor, and the raw body
 * through setBody for an HTTP error status.
 */
package com.galvovo.network.http;

/**
 * A failed request: its code (an HTTP status or the app's own), its message, the raw body of an
 * HTTP error and the data of the envelope in that body.
 */
public class ErrorInfo {

	private int code;
	private String message;
	private String body;
	private String data;

	/**
	 * Leaves code at 0 and every text field null until set.
	 */
	public ErrorInfo() {
	}

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setData(String data) {
		this.data = data;
	}
}
