/* Part of the server stand-in (see Server.java): the endpoints of the home page, and the web pages
 * that the home and account pages and registration link to (pages.properties, served under /files/). */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

final class HomeApi {
	private static final Properties PAGES = load("pages.properties");

	private HomeApi() {
	}

	static void register(Server s) {
		for (String name : PAGES.stringPropertyNames()) {
			page(s, name);
		}
		Properties home = load("home.properties");
		s.api("hfdHomeIndex", false, call -> {
			Map<String, Object> data = new LinkedHashMap<>();
			for (String key : home.stringPropertyNames()) {
				String value = home.getProperty(key);
				if (key.endsWith("_link")) {
					value = s.base() + "/files/" + value + ".html";
				}
				int dot = key.indexOf('.');
				if (dot < 0) {
					data.put(key, value);
				} else {
					@SuppressWarnings("unchecked")
					Map<String, Object> part = (Map<String, Object>) data.computeIfAbsent(key.substring(0, dot), k -> new LinkedHashMap<>());
					part.put(key.substring(dot + 1), value);
				}
			}
			return data;
		});
	}

	/** Serves the page of that name in pages.properties ("title|body") and answers its URL. */
	static String page(Server s, String name) {
		String[] page = PAGES.getProperty(name).split("\\|", 2);
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h3>"
				+ page[0] + "</h3><p>" + page[1] + "</p></body></html>";
		return s.putFile(name + ".html", html.getBytes(StandardCharsets.UTF_8));
	}

	private static Properties load(String name) {
		Properties p = new Properties();
		try (InputStream in = Server.class.getResourceAsStream(name)) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return p;
	}
}
