/*
 * Receives GET results from HttpClient and posts each one to RequestManager's handler as a task.
 */
package com.galvovo.kdhf.request;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class GetResponseCallback implements HttpCallback
{

    final HttpCallback callback;

    final long startTime;

    final RequestManager outer;

    GetResponseCallback(RequestManager requestManager, HttpCallback callback, long startTime)
    {
        super();
        outer = requestManager;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(ErrorInfo response)
    {
        // The delay is startTime + 500 - now, so no result arrives sooner than 500 ms after the
        // request: a request started at 1000 that fails at 1200 runs at 1500, and a negative delay
        // runs at once.
        outer.handler.postDelayed(new GetObjectResponseTask(this, response), 500 - System.currentTimeMillis() + startTime);

    }

    @Override
    public void onSuccess(String body)
    {
        outer.handler.postDelayed(new GetStringResponseTask(this, body), 500 - System.currentTimeMillis() + startTime);

    }
}
