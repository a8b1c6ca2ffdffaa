/*
 * Runnable queued by GetResponseCallback.onSuccess; on the handler's thread it hands the raw GET
 * body and the caller's listener to RequestManager.handleResponseBody.
 */
package com.galvovo.kdhf.request;

class GetStringResponseTask implements Runnable
{

    final GetResponseCallback outer;

    final String body;

    GetStringResponseTask(GetResponseCallback getResponseCallback, String body)
    {
        super();
        outer = getResponseCallback;
        this.body = body;
    }

    @Override
    public void run()
    {
        outer.outer.handleResponseBody(body, outer.callback);
    }
}
