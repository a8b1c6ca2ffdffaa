/* Part of the server stand-in (see Server.java): the endpoints of login, registration and password reset.
 * The SMS gateway is stood in by printing each code it sends to the server's output. */
package stubserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class UserApi {
	private UserApi() {
	}

	static void register(Server s) {
		Map<String, String> codes = s.smsCodes;
		Random random = new SecureRandom();
		s.api("hfdUserRegGetCode", false, call -> {
			String phone = call.required("phone", "手机号码不能为空");
			if (s.users.containsKey(phone)) {
				throw new Server.Refused("1000", "该手机号已注册，请输入密码登录");
			}
			return send(codes, random, "reg:", phone);
		});
		s.api("hfdUserRegister", false, call -> {
			String phone = call.param("phone");
			check(codes, "reg:" + phone, call.param("code"));
			Server.User user = s.addUser(phone, call.required("password", "请输入密码"));
			user.realname = call.param("realname").trim();
			codes.remove("reg:" + phone);
			return login(s, user);
		});
		s.api("hfdUserLogin", false, call -> {
			Server.User user = s.users.get(call.param("username"));
			if (user == null || !user.password.equals(call.param("password"))) {
				throw new Server.Refused("1", "手机号或密码错误");
			}
			return login(s, user);
		});
		s.api("hfdUserResetPwdCode", false, call -> {
			String phone = call.required("phone", "手机号码不能为空");
			if (!s.users.containsKey(phone)) {
				throw new Server.Refused("1", "该手机号未注册");
			}
			return send(codes, random, "reset:", phone);
		});
		s.api("hfdUserVerifyResetPassword", false, call -> {
			check(codes, "reset:" + call.param("phone"), call.param("code"));
			return null;
		});
		s.api("hfdUserResetPassword", false, call -> {
			String phone = call.param("phone");
			check(codes, "reset:" + phone, call.param("code"));
			s.users.get(phone).password = call.required("password", "请输入新密码");
			codes.remove("reset:" + phone);
			return null;
		});
		s.api("hfdOrderCreateChannel", true, call -> {
			call.user.shopCode = call.required("shop_code", "请输入渠道码！");
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("message", "渠道码绑定成功");
			return data;
		});
	}

	private static Object send(Map<String, String> codes, Random random, String purpose, String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(purpose + phone, code);
		System.out.println("SMS to " + phone + ": 验证码 " + code);
		return null;
	}

	private static void check(Map<String, String> codes, String key, String code) throws Server.Refused {
		if (!code.equals(codes.get(key))) {
			throw new Server.Refused("1", "验证码错误");
		}
	}

	/** A new session for the user, answered as the app's UserInfoBean reads it. */
	private static Object login(Server s, Server.User user) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("username", user.phone);
		item.put("realname", user.realname);
		item.put("uid", user.uid);
		item.put("sessionid", s.newSession(user));
		item.put("shop_code", user.shopCode);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("item", item);
		return data;
	}
}
