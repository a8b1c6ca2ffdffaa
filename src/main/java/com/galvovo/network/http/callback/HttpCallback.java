/*
 * Exactly one of the two runs per request, unless it was cancelled first.
 */
package com.galvovo.network.http.callback;

import com.galvovo.network.http.ErrorInfo;

/**
 * The outcome of one request, called on the main thread.
 */
public interface HttpCallback {

	void onSuccess(String data);

	void onFailure(ErrorInfo error);
}
