/* Part of the server stand-in (see Server.java): the endpoints of the home page. */
package stubserver;

final class HomeApi {
	private HomeApi() {
	}

	static void register(Server s) {
	}
}
