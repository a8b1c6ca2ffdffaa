/* Part of the server stand-in (see Server.java): the config endpoint, whose dataUrl names every endpoint this server answers. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

class ConfigApi implements Server.Api {
	@Override
	public Object call(Server.Call call) {
		Server s = call.server;
		Map<String, Object> dataUrl = new LinkedHashMap<>();
		for (String key : s.apiKeys()) {
			dataUrl.put(key, s.base() + "/api/" + key);
		}
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("dataUrl", dataUrl);
		item.put("androidVersion", call.param("configVersion"));
		item.put("register_protocol_url", s.base() + "/files/protocol.html");
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("item", item);
		return data;
	}
}
