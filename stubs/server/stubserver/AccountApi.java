/* Part of the server stand-in (see Server.java): the endpoints of the account page. */
package stubserver;

final class AccountApi {
	private AccountApi() {
	}

	static void register(Server s) {
	}
}
