/* Part of the server stand-in (see Server.java): the endpoints of login, registration and password reset. */
package stubserver;

final class UserApi {
	private UserApi() {
	}

	static void register(Server s) {
	}
}
