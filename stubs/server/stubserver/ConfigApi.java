/*
 * Part of the server stand-in (see Server.java): the config endpoint, whose dataUrl names every endpoint this server answers,
 * and the update offer in its update_msg: none unless offerUpdate sets one (or, for a run, the environment's UPDATE_VERSION,
 * with UPDATE_FORCE=1 for a forced one); the package it names is served under /files/. Its androidVersion is the newest
 * version: the offered one, else the one the client reports.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigApi implements Server.Api {
	private static volatile Map<String, Object> update;

	static {
		String version = System.getenv("UPDATE_VERSION");
		if (version != null && !version.isEmpty()) {
			offerUpdate(version, "1".equals(System.getenv("UPDATE_FORCE")), "<p>新版本 " + version + "</p>");
		}
	}

	/** Offers the update to newVersion (null: no offer) with its features (HTML); force makes it a forced one. */
	public static void offerUpdate(String newVersion, boolean force, String features) {
		if (newVersion == null) {
			update = null;
			return;
		}
		Map<String, Object> u = new LinkedHashMap<>();
		u.put("new_version", newVersion);
		u.put("is_force_upgrade", force ? 1 : 0);
		u.put("new_features", features);
		update = u;
	}

	@Override
	public Object call(Server.Call call) {
		Server s = call.server;
		Map<String, Object> dataUrl = new LinkedHashMap<>();
		for (String key : s.apiKeys()) {
			dataUrl.put(key, s.base() + "/api/" + key);
		}
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("dataUrl", dataUrl);
		Map<String, Object> offer = update;
		item.put("androidVersion", offer == null ? call.param("configVersion") : offer.get("new_version"));
		item.put("register_protocol_url", s.base() + "/files/protocol.html");
		if (offer != null) {
			String version = (String) offer.get("new_version");
			byte[] pkg = Arrays.copyOf(("kdhf update " + version).getBytes(StandardCharsets.UTF_8), 64 * 1024);
			Map<String, Object> u = new LinkedHashMap<>(offer);
			u.put("has_upgrade", version.equals(call.param("configVersion")) ? 0 : 1);
			u.put("ard_size", pkg.length / 1024 + "KB");
			u.put("ard_url", s.putFile("kdhf-" + version + ".apk", pkg));
			item.put("update_msg", u);
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("item", item);
		return data;
	}
}
