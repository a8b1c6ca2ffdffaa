/* Part of the server stand-in (see Server.java): the endpoints of house assessment, over the cities,
 * communities, buildings and houses of houses.txt beside this file. */
package stubserver;

import static stubserver.OrderApi.map;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HouseApi {
	private static final List<String> LEVELS = Arrays.asList("province", "city", "community", "building", "house");

	/** A record of houses.txt with the records that belong to it. */
	private static final class Entry {
		final String kind;
		final String id;
		final String name;
		final String[] more;
		final List<Entry> under = new ArrayList<>();
		Entry parent;

		Entry(String[] fields) {
			kind = fields[0];
			id = fields[1];
			name = fields[2];
			more = Arrays.copyOfRange(fields, 3, fields.length);
		}
	}

	private HouseApi() {
	}

	static void register(Server s) {
		// Records under kind:id, e.g. "house:10111", in the file's order.
		Map<String, Entry> entries = load();
		s.api("hfdHouseGetCity", false, call -> {
			List<Object> provinces = new ArrayList<>();
			for (Entry p : all(entries, "province")) {
				List<Object> cities = new ArrayList<>();
				for (Entry c : p.under) {
					List<Object> areas = new ArrayList<>();
					for (String area : c.more[0].split(",")) {
						areas.add(map("name", area));
					}
					cities.add(map("id", c.id, "name", c.name, "area", areas));
				}
				provinces.add(map("name", p.name, "city", cities));
			}
			return map("item", provinces);
		});
		s.api("hfdHouseEvaluateGetHouseInfo", false,
				call -> map("house_type_text", items(all(entries, "type")), "towards", items(all(entries, "towards"))));
		s.api("hfdHouseGetConstruction", false, call -> {
			List<Entry> found = new ArrayList<>();
			for (Entry c : under(entries, "city", call.param("city_id"))) {
				if (c.name.contains(call.param("address").trim())) {
					found.add(c);
				}
			}
			return map("item", items(found));
		});
		s.api("hfdHouseGetBuild", false, call -> map("item", items(under(entries, "community", call.param("construction_id")))));
		s.api("hfdHouseGetHouse", false, call -> map("item", items(under(entries, "building", call.param("build_id")))));
		s.api("hfdHouseEvaluateHfdOrder", true, call -> order(call, entries));
	}

	/**
	 * Stores an order for the session's user. Type 1 prices the chosen house: its unit price times
	 * the entered area; an area more than a tenth off the recorded one asks for pictures (code 8).
	 * Type 2 (manual) keeps the certificate number and waits for pictures.
	 */
	private static Object order(Server.Call call, Map<String, Entry> entries) throws Server.Refused {
		String type = call.param("type");
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("apply_money", call.required("money", "请输入借款金额"));
		fields.put("loan_period", call.required("period", "请输入借款期限"));
		fields.put("city", call.required("city", "请选择城市区域"));
		fields.put("house_type", name(entries, "type", call.param("house_type")));
		fields.put("shop_code", call.param("shop_code"));
		if (type.equals("2")) {
			fields.put("house_num", call.required("house_num", "请输入房产证号"));
			fields.put("address", fields.get("city"));
			fields.put("need_picture", "1");
			Server.Order o = call.server.addOrder(call.user, 2);
			o.fields.putAll(fields);
			return result(o, 0, "人工评估已提交", "待评估", "上传房产证照片后，评估人员将尽快给出评估结果", 50, "查看订单");
		}
		Entry house = entries.get("house:" + call.param("hid"));
		if (house == null) {
			throw new Server.Refused("1", "请选择小区");
		}
		fields.put("totalfloor", positive(call, "totalfloor", "请输入总楼层"));
		String area = call.required("house_area", "请输入建筑面积");
		fields.put("house_area", area);
		fields.put("under_area", call.param("under_area"));
		fields.put("towards", name(entries, "towards", call.param("towards")));
		fields.put("year", positive(call, "year", "请输入竣工年份"));
		Entry building = house.parent;
		fields.put("address", building.parent.name + building.name + house.name);
		double entered = Double.parseDouble(area);
		double recorded = Double.parseDouble(house.more[0]);
		String price = String.format(Locale.ROOT, "%.2f万元", entered * Double.parseDouble(house.more[1]) / 10000);
		boolean matches = Math.abs(entered - recorded) <= recorded / 10;
		fields.put("price", price);
		fields.put("need_picture", matches ? "0" : "1");
		Server.Order o = call.server.addOrder(call.user, 1);
		o.fields.putAll(fields);
		String detail = fields.get("address") + "，登记面积" + house.more[0] + "㎡，单价" + house.more[1] + "元/㎡";
		return matches ? result(o, 0, "评估完成", price, detail, 100, "查看订单")
				: result(o, 8, "填写的建筑面积与登记面积不符，请上传房产证照片", price, detail, 50, "上传照片");
	}

	private static Map<String, Object> result(Server.Order o, int code, String message, String price, String detail,
			int schedule, String button) {
		return map("order_id", String.valueOf(o.id), "price", map("code", code, "message", message, "price", price),
				"detail", detail, "schedule", schedule, "button", button);
	}

	private static String positive(Server.Call call, String name, String message) throws Server.Refused {
		String v = call.required(name, message);
		if (Integer.parseInt(v) <= 0) {
			throw new Server.Refused("1", message);
		}
		return v;
	}

	private static String name(Map<String, Entry> entries, String kind, String id) {
		Entry e = entries.get(kind + ":" + id);
		return e == null ? "" : e.name;
	}

	private static List<Entry> all(Map<String, Entry> entries, String kind) {
		List<Entry> found = new ArrayList<>();
		for (Entry e : entries.values()) {
			if (e.kind.equals(kind)) {
				found.add(e);
			}
		}
		return found;
	}

	private static List<Entry> under(Map<String, Entry> entries, String kind, String id) {
		Entry e = entries.get(kind + ":" + id);
		return e == null ? Collections.emptyList() : e.under;
	}

	/** [{id, name}] with int ids, as the app's beans read them. */
	private static List<Object> items(List<Entry> list) {
		List<Object> items = new ArrayList<>();
		for (Entry e : list) {
			items.add(map("id", Integer.parseInt(e.id), "name", e.name));
		}
		return items;
	}

	private static Map<String, Entry> load() {
		Map<String, Entry> entries = new LinkedHashMap<>();
		Map<String, Entry> last = new LinkedHashMap<>();
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(Server.class.getResourceAsStream("houses.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				Entry e = new Entry(line.split("\\|"));
				int level = LEVELS.indexOf(e.kind);
				if (level > 0) {
					e.parent = last.get(LEVELS.get(level - 1));
					e.parent.under.add(e);
				}
				last.put(e.kind, e);
				entries.put(e.kind + ":" + e.id, e);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return entries;
	}
}
