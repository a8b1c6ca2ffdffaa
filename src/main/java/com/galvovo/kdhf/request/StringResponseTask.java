/*
 * Queued by ResponseCallback.onSuccess; on the handler's thread it gives the POST body and the
 * listener to RequestManager.handleResponseBody for envelope parsing.
 */
package com.galvovo.kdhf.request;

class StringResponseTask implements Runnable
{

    final ResponseCallback outer;

    final String body;

    StringResponseTask(ResponseCallback responseCallback, String body)
    {
        super();
        outer = responseCallback;
        this.body = body;
    }

    @Override
    public void run()
    {
        outer.outer.handleResponseBody(body, outer.callback);
    }
}
