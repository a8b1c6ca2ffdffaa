/*
 * saveConfig flattens a ConfigItemBean into the instance's string map so getUrl answers with the
 * newest value for each key, while isLoggedIn reads the saved session id, so login state lives in
 * the kdhf preferences rather than in this object.
 */
package com.galvovo.kdhf.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.login.bean.UserInfoBean;
import com.galvovo.kdhf.net.bean.ConfigItemBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's config (the URLs of the server's calls and pages) and its login state.
 */
public class ConfigManager {

	public static String h5BaseUrl;
	public static String uploadUrl;
	public static String socketUrl;
	public static String downloadUrl;

	/** Where the config is fetched from at start. */
	public String configUrl;

	private final Context context;
	/**
	 * Per instance, so a new ConfigManager answers null for every key until saveConfig runs.
	 */
	private final Map<String, String> urls = new HashMap<String, String>();
	private UserInfoBean userInfo;

	public ConfigManager(Context context) {
		this.context = context;
		configUrl = context.getString(R.string.config_url);
	}

	/**
	 * Takes in the URLs of item (its dataUrl entries and its own string fields); a later config
	 * overrides the keys it names. An update offer is kept under pref "update_msg" for
	 * MainActivity. A null item changes nothing.
	 */
	public void saveConfig(ConfigItemBean item) {
		if (item == null) {
			return;
		}
		// fastjson turns the bean into a JSONObject keyed by its property names.
		JSONObject fields = (JSONObject) JSON.toJSON(item);
		JSONObject dataUrl = fields.getJSONObject("dataUrl");
		if (dataUrl != null) {
			// dataUrl entries are merged into the top level, so a dataUrl key equal to a field
			// name wins; e.g. both naming register_protocol_url leaves the dataUrl value.
			fields.putAll(dataUrl);
		}
		for (Map.Entry<String, Object> e : fields.entrySet()) {
			// Only strings are taken; dataUrl itself, numbers and other nested objects are
			// skipped.
			if (e.getValue() instanceof String) {
				urls.put(e.getKey(), (String) e.getValue());
			}
		}
		if (item.getUpdate_msg() != null) {
			PrefsHelper.getInstance(context).putString("update_msg", JSON.toJSONString(item.getUpdate_msg()));
		}
	}

	/** The URL under key (a dataUrl key or a config field such as register_protocol_url), or null. */
	public String getUrl(String key) {
		return urls.get(key);
	}

	/** True while a session id is saved, also after a restart. */
	public boolean isLoggedIn() {
		return !StringUtils.isEmpty(PrefsHelper.getInstance(context).getString("sessionid"));
	}

	/** The logged-in user, or null after logout. */
	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}
}
