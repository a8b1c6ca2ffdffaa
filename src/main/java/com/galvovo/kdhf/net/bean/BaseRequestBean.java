/*
 * Base for every request in the app, overriding RequestParams hooks with shared behaviour. Caching
 * is off, parameters come from subclass fields, and a session cookie is attached whenever a
 * session id is stored. Requests are tagged either by the caller or by class name, and each
 * request gets its own retry policy. Subclasses only declare fields, as ConfigRequestBean and
 * GetOrderDetailRequestBean do.
 */
package com.galvovo.kdhf.net.bean;

import com.galvovo.network.http.params.RequestParams;
import com.galvovo.http.client.core.DefaultRetryPolicy;
import com.galvovo.http.client.core.RetryPolicy;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestBean extends RequestParams {

	/**
	 * Marked transient so the tag is left out when the bean's fields are serialized into the
	 * request.
	 */
	private transient Object requestTag;
	

	@Override
	public boolean isSetCache() {
		// Returns false for every subclass that does not override it.
		return false;
	}
	
	@Override
	public HashMap<String, String> getParams() {
		// Null: HttpClient sends the subclass's declared fields.
		return null;
	}
	
	@Override
	public Map<String, String> getCookie(){
		// Stays null when no session id is stored, so requests sent before a login carry no cookie
		// map at all.
		Map<String, String> cookieMap = null;
		// The id is read from preferences on every call, so a new login or logout takes effect on
		// the next request without rebuilding this bean.
		String sessionId = PrefsHelper.getInstance(KDHFApplication.instance.getApplicationContext()).getString("sessionid");
		if (!StringUtils.isEmpty(sessionId)) {
			cookieMap = new HashMap<String, String>();
			cookieMap.put("Cookie", "SESSIONID=" + sessionId);
		}
		return cookieMap;
	}

	public void setRequestTag(Object tag) {
		this.requestTag = tag;
	}

	public Object getRequestTag() {
		return this.requestTag;
	}

	@Override
	public Object getTag() {
		
		// Without a caller-set tag, requests fall back to the value of getClassName(), so all
		// requests of one class share a tag.
		if (requestTag == null) {
			return getClassName();
		}
		
		return requestTag;
	}
	
	@Override
	public RetryPolicy getRetryPolicy() {
		// A new policy object is built on each call, so no retry state is shared between requests.
		return new DefaultRetryPolicy(

				5000*1, 2, 1f);
	}
	
	
}
