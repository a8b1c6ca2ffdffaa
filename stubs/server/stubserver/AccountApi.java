/* Part of the server stand-in (see Server.java): the endpoints of the account page. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {
	private AccountApi() {
	}

	static void register(Server s) {
		s.api("hfdOrderGetPersonCenter", true, call -> {
			Server.User user = call.user;
			int ongoing = 0;
			int finished = 0;
			synchronized (s.orders) {
				for (Server.Order o : s.orders) {
					if (o.user == user) {
						if (finished(o)) {
							finished++;
						} else {
							ongoing++;
						}
					}
				}
			}
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("mobile", user.phone.replaceFirst("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2"));
			// The server keeps only the bound channel's code, which stands as its shop's name.
			item.put("shop_name", user.shopCode);
			item.put("shop_code", user.shopCode);
			item.put("ongoing_order", String.valueOf(ongoing));
			item.put("success_order", String.valueOf(finished));
			for (String page : new String[] {"data_list", "manage_process", "common_problem", "about_us", "contact_us"}) {
				item.put(page + "_link", s.base() + "/files/" + page + ".html");
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("item", item);
			return data;
		});
		s.api("hfdUserLogout", true, call -> {
			s.sessions.remove(call.sessionId);
			return null;
		});
	}

	/** An order is finished once its schedule's last step is reached: 5 steps, 7 for one that needs pictures (OrderApi). */
	static boolean finished(Server.Order o) {
		return o.step >= ("1".equals(o.fields.get("need_picture")) ? 7 : 5) - 1;
	}
}
