/*
 * Runnable that postRequest posts when the built URL is blank, due 500 ms after the request began;
 * it fails the listener with code 20002 and a connection-error message.
 */
package com.galvovo.kdhf.request;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class DelayedConnectionErrorTask implements Runnable {
	
	final HttpCallback callback;
	
    final RequestManager outer;

    DelayedConnectionErrorTask(RequestManager requestManager, HttpCallback callback) {
        super();
        outer = requestManager;
        this.callback = callback;
    }
	
	@Override
	public void run() {
		callback.onFailure(new ErrorInfo(20002, "连接出错"));
	}

}
