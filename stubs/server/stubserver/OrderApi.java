/* Part of the server stand-in (see Server.java): the endpoints of orders. */
package stubserver;

final class OrderApi {
	private OrderApi() {
	}

	static void register(Server s) {
	}
}
