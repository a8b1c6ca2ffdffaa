/* Part of the server stand-in (see Server.java): registers the endpoints of each part of the app. */
package stubserver;

final class Apis {
	private Apis() {
	}

	static void registerAll(Server s) {
		UserApi.register(s);
		HomeApi.register(s);
		AccountApi.register(s);
		HouseApi.register(s);
		OrderApi.register(s);
		PictureApi.register(s);
	}
}
