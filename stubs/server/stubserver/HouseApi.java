/* Part of the server stand-in (see Server.java): the endpoints of house assessment. */
package stubserver;

final class HouseApi {
	private HouseApi() {
	}

	static void register(Server s) {
	}
}
