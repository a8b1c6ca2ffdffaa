/*
 * Receives POST results from HttpClient and posts each one to RequestManager's handler, so the
 * caller's listener never runs sooner than 500 ms after the request started.
 */
package com.galvovo.kdhf.request;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class ResponseCallback implements HttpCallback
{

    final HttpCallback callback;

    final long startTime;

    final RequestManager outer;

    ResponseCallback(RequestManager requestManager, HttpCallback callback, long startTime)
    {
        super();
        outer = requestManager;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(ErrorInfo response)
    {
        // A response that arrives after 500 ms yields a negative delay, which Handler treats as
        // zero.
        outer.handler.postDelayed(new ObjectResponseTask(this, response), 500 - System.currentTimeMillis() + startTime);

    }

    @Override
    public void onSuccess(String body)
    {
        outer.handler.postDelayed(new StringResponseTask(this, body), 500 - System.currentTimeMillis() + startTime);

    }
}
