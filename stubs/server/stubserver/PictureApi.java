/* Part of the server stand-in (see Server.java): the endpoints of picture upload. */
package stubserver;

final class PictureApi {
	private PictureApi() {
	}

	static void register(Server s) {
	}
}
