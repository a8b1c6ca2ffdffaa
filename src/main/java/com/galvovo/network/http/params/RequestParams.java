/*
 * HttpClient.send reads the tag, retry policy and header map of each subclass, and fields() reads
 * getParams or the subclass fields.
 */
package com.galvovo.network.http.params;

import com.galvovo.http.client.core.RetryPolicy;

import java.util.Map;

/**
 * What a request sends besides its URL. When getParams() is null, HttpClient sends the declared
 * fields of the subclasses (not static or transient ones, not null ones).
 */
public abstract class RequestParams {

	public abstract boolean isSetCache();

	public abstract Map<String, String> getParams();

	/** Sent as request headers; null sends none. */
	public abstract Map<String, String> getCookie();

	/** What HttpClient.cancel(tag) matches. */
	public abstract Object getTag();

	/**
	 * Asked for the current timeout before each attempt and whether to try again after each
	 * network failure.
	 */
	public abstract RetryPolicy getRetryPolicy();

	public String getClassName() {
		return getClass().getName();
	}
}
