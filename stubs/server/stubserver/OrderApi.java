/* Part of the server stand-in (see Server.java): the endpoints of orders. An order that needs pictures
 * (field need_picture "1", set by HouseApi) has 7 steps and waits at the first, the certificate pictures,
 * until PictureApi moves it on; the others have 5. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
	/** The steps in the order they are done. */
	private static final List<String> STEPS_7 = Arrays.asList("待上传房产证照片", "待人工审核", "待授信", "待提交资料", "待风控审核",
			"待签约", "待还款");
	private static final List<String> STEPS_5 = STEPS_7.subList(2, 7);

	private OrderApi() {
	}

	static void register(Server s) {
		s.api("hfdOrderGetOrderList", true, call -> {
			int page = number(call.param("page"), 1);
			int size = number(call.param("pageSize"), 10);
			List<Server.Order> mine = new ArrayList<>();
			synchronized (s.orders) {
				for (Server.Order o : s.orders) {
					if (o.user == call.user) {
						mine.add(o);
					}
				}
			}
			Collections.reverse(mine);
			List<Object> items = new ArrayList<>();
			for (int i = Math.max(0, (page - 1) * size); i < mine.size() && i < page * size; i++) {
				items.add(row(mine.get(i)));
			}
			return map("item", items);
		});
		s.api("hfdOrderGetOrderDetail", true, call -> {
			Server.Order o = s.order(call.user, call.param("order_id"));
			Map<String, Object> item = row(o);
			List<String> steps = steps(o);
			List<Object> schedule = new ArrayList<>();
			for (int i = 0; i < o.step; i++) {
				schedule.add(map("name", steps.get(i), "time", field(o, "time" + i), "period", 0));
			}
			List<Object> pictures = new ArrayList<>();
			synchronized (o.pictures) {
				for (Map<String, Object> p : o.pictures) {
					pictures.add(p.get("url"));
				}
			}
			item.putAll(map("order_time", time(o.created), "loan_period", field(o, "loan_period"), "house_area",
					field(o, "house_area"), "house_type", field(o, "house_type"), "totalfloor", field(o, "totalfloor"),
					"towards", field(o, "towards"), "under_area", field(o, "under_area"), "year", field(o, "year"),
					"final_money", "", "final_loan_period", "", "all_steps", steps.size(), "schedule_switch", 1,
					"schedule", schedule, "picture", pictures, "picture_count", pictures.size()));
			return map("item", item);
		});
	}

	/** True while the order waits for its pictures. */
	static boolean needsPicture(Server.Order o) {
		return "1".equals(o.fields.get("need_picture")) && o.step == 0;
	}

	/** Marks the order's current step done now. */
	static void moveOn(Server.Order o) {
		o.fields.put("time" + o.step, time(System.currentTimeMillis()));
		o.step++;
	}

	private static List<String> steps(Server.Order o) {
		return "1".equals(o.fields.get("need_picture")) ? STEPS_7 : STEPS_5;
	}

	private static Map<String, Object> row(Server.Order o) {
		List<String> steps = steps(o);
		return map("order_id", String.valueOf(o.id), "shop_name", field(o, "shop_code"), "status",
				steps.get(Math.min(o.step, steps.size() - 1)), "credit_time", time(o.created), "apply_money",
				field(o, "apply_money"), "ture_money", field(o, "price"), "address", field(o, "address"), "need_picture",
				needsPicture(o) ? 1 : 0);
	}

	private static String field(Server.Order o, String key) {
		String v = o.fields.get(key);
		return v == null ? "" : v;
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	private static int number(String v, int otherwise) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}
}
