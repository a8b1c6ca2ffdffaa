/*
 * Runnable queued by GetResponseCallback.onFailure; on the handler's thread it passes the failed
 * GET's ErrorInfo and the caller's listener to RequestManager.dispatchResponse.
 */
package com.galvovo.kdhf.request;

import com.galvovo.network.http.ErrorInfo;

class GetObjectResponseTask implements Runnable
{

    final GetResponseCallback outer;

    final ErrorInfo response;

    GetObjectResponseTask(GetResponseCallback getResponseCallback, ErrorInfo response)
    {
        super();
        outer = getResponseCallback;
        this.response = response;
    }

    @Override
    public void run()
    {
        outer.outer.dispatchResponse(response, outer.callback);
    }
}
