/*
 * Runnable that getRequest posts when the built URL is blank; on the handler's thread it fails the
 * listener with code 20002 and a connection-error message.
 */
package com.galvovo.kdhf.request;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.network.http.callback.HttpCallback;

class ConnectionErrorTask implements Runnable
{

    final HttpCallback callback;

    final RequestManager outer;

    ConnectionErrorTask(RequestManager requestManager, HttpCallback callback)
    {
        super();
        outer = requestManager;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.onFailure(new ErrorInfo(20002, "连接出错"));
    }

}
