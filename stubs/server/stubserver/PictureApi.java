/* Part of the server stand-in (see Server.java): the endpoints of picture upload. Each order keeps up to
 * MAX pictures; the first one moves an order that waits for pictures on (OrderApi). */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PictureApi {
	private static final int MAX = 3;

	private PictureApi() {
	}

	static void register(Server s) {
		s.api("hfdPictureGetPicList", true, call -> {
			Server.Order o = s.order(call.user, call.param("order_id"));
			return OrderApi.map("title", "上传房产证照片", "notice", "请上传清晰完整的房产证照片，最多" + MAX + "张",
					"max_pictures", MAX, "picture", o.pictures);
		});
		s.api("hfdPictureUploadImage", true, call -> {
			Map<String, String[]> parts = parts(call);
			String[] file = parts.get("attach");
			String[] orderId = parts.get("order_id");
			Server.Order o = s.order(call.user, orderId == null ? "" : orderId[1]);
			Map<String, Object> picture;
			synchronized (o.pictures) {
				if (o.pictures.size() >= MAX) {
					throw new Server.Refused("1", "已超过图片上传个数");
				}
				String id = String.valueOf(s.nextId());
				String url = s.putFile(id + ".jpg", file[1].getBytes(StandardCharsets.ISO_8859_1));
				picture = OrderApi.map("url", url, "id", id, "pic_name", file[0]);
				o.pictures.add(picture);
			}
			if (OrderApi.needsPicture(o)) {
				OrderApi.moveOn(o);
			}
			return picture;
		});
	}

	/**
	 * The parts of a multipart/form-data body by name: {file name or "", content}. Form values are
	 * UTF-8 text, file contents stay bytes held one char each.
	 */
	private static Map<String, String[]> parts(Server.Call call) {
		Map<String, String[]> parts = new LinkedHashMap<>();
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(call.contentType == null ? "" : call.contentType);
		if (!boundary.find()) {
			return parts;
		}
		String body = new String(call.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0 || !part.endsWith("\r\n")) {
				continue;
			}
			String name = attribute(part.substring(0, head), "name");
			String fileName = attribute(part.substring(0, head), "filename");
			String content = part.substring(head + 4, part.length() - 2);
			if (fileName.isEmpty()) {
				content = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			}
			parts.put(name, new String[] {fileName, content});
		}
		return parts;
	}

	private static String attribute(String headers, String key) {
		Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : "";
	}
}
