/*
 * UploadCallback implements onProgress; UploadClient calls onProgress on the thread writing the
 * body, then onSuccess or onFailed on the main thread.
 */
package com.galvovo.kdhf.uploadFiles.listener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Told about one upload: onProgress while the body is written, then onSuccess or onFailed.
 */
public interface UploadProgressListener {

    void onProgress(long bytesWritten, long contentLength, boolean done);

    void onSuccess(Call call, Response response);

    void onFailed(Call call, IOException e);
}
