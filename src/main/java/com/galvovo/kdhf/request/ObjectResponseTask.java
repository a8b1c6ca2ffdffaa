/*
 * POST counterpart of GetObjectResponseTask: queued by ResponseCallback.onFailure, it sends the
 * ErrorInfo and listener to RequestManager.dispatchResponse on the handler's thread.
 */
package com.galvovo.kdhf.request;

import com.galvovo.network.http.ErrorInfo;

class ObjectResponseTask implements Runnable
{

    final ResponseCallback outer;

    final ErrorInfo response;

    ObjectResponseTask(ResponseCallback responseCallback, ErrorInfo response)
    {
        super();
        outer = responseCallback;
        this.response = response;
    }

    @Override
    public void run()
    {
        outer.outer.dispatchResponse(response, outer.callback);
    }
}
