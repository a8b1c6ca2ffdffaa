/*
 * Subclasses get every report through onUIProgress and, for the final done report, onUIFinish
 * right after it, each run in the order reported since all posts go through one main-looper
 * Handler.
 */
package com.galvovo.kdhf.uploadFiles.listener;

import android.os.Handler;
import android.os.Looper;

/**
 * Moves progress to the main thread: onUIProgress for each step, then onUIFinish once done.
 */
public abstract class UploadCallback implements UploadProgressListener {

    /**
     * Built on the main looper, so the callback can be created on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onProgress(final long bytesWritten, final long contentLength, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUIProgress(bytesWritten, contentLength, done);
                if (done) {
                    onUIFinish(bytesWritten, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long currentBytes, long totalBytes, boolean done);

    public abstract void onUIFinish(long currentBytes, long totalBytes, boolean done);
}
