/*
 * uploadFile adds the form params in insertion order, then the file part, wraps the body in
 * ProgressBody and enqueues it on a shared OkHttpClient. Success is judged by the code in the
 * parsed BaseResponseBean, not by the HTTP status, and every outcome, transport failures included,
 * ends in deliver.
 */
package com.galvovo.kdhf.util;

import android.os.Handler;
import android.os.Looper;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.module.EventBus.UploadPicEvent;
import com.galvovo.kdhf.net.bean.BaseResponseBean;
import com.galvovo.kdhf.uploadFiles.listener.UploadProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads one file as a multipart POST with the session cookie. Progress goes to the listener while
 * the body is written; the outcome goes to the listener on the main thread, followed by an
 * UploadPicEvent for the request's position (type 0 done, type 1 failed with a message).
 */
public class UploadClient {

	private static final OkHttpClient client = new OkHttpClient();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static class UploadRequest {
		private String fieldName;
		private String filePath;
		private int position;
		/**
		 * Keeps the order of addFormParam calls, which is the order the parts are sent; a repeated
		 * name replaces the value but keeps its first place.
		 */
		private final Map<String, String> formParams = new LinkedHashMap<>();

		public void setFieldName(String fieldName) {
			this.fieldName = fieldName;
		}

		public void addFormParam(String name, String value) {
			formParams.put(name, value);
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}
	}

	public static void uploadFile(String url, String sessionId, final UploadRequest req, final UploadProgressListener listener) {
		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> param : req.formParams.entrySet()) {
			body.addFormDataPart(param.getKey(), param.getValue());
		}
		// The file is read only while the body is written, and it is always labelled image/jpeg
		// whatever its content.
		File file = new File(req.filePath);
		body.addFormDataPart(req.fieldName, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
		// Progress counts the whole multipart body, form fields and part headers included, so the
		// total exceeds the file size.
		Request.Builder request = new Request.Builder().url(url).post(new ProgressBody(body.build(), listener));
		if (!StringUtils.isEmpty(sessionId)) {
			request.header("Cookie", "SESSIONID=" + sessionId);
		}
		client.newCall(request.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliver(call, null, e, "上传失败", req.position, listener);
			}

			@Override
			public void onResponse(Call call, Response response) {
				String message = "上传失败";
				try {
					// string() reads the body to the end and closes it, so it can be read only
					// once.
					BaseResponseBean result = DensityUtils.fromJson(response.body().string(), BaseResponseBean.class);
					// Codes "0" and "1001" both count as success; e.g. {"code":"1001"} reaches
					// onSuccess and an event of type 0.
					if (result != null && ("0".equals(result.getCode()) || "1001".equals(result.getCode()))) {
						deliver(call, response, null, "", req.position, listener);
						return;
					}
					if (result != null && !StringUtils.isEmpty(result.getMessage())) {
						message = result.getMessage();
					}
				} catch (Exception e) {
					CallerLog.logWithCaller(e.toString());
				}
				deliver(call, response, new IOException(message), message, req.position, listener);
			}
		});
	}

	/**
	 * Posted after the progress steps, so the listener sees them first.
	 */
	private static void deliver(final Call call, final Response response, final IOException error,
			final String message, final int position, final UploadProgressListener listener) {
		// The listener runs before the EventBus post, so subscribers see the event after the
		// listener.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					listener.onSuccess(call, response);
					EventBus.getDefault().post(new UploadPicEvent(position, 0, message));
				} else {
					listener.onFailed(call, error);
					EventBus.getDefault().post(new UploadPicEvent(position, 1, message));
				}
			}
		});
	}

	/**
	 * Reports the bytes of the whole body written so far.
	 */
	private static class ProgressBody extends RequestBody {
		private final RequestBody body;
		private final UploadProgressListener listener;

		ProgressBody(RequestBody body, UploadProgressListener listener) {
			this.body = body;
			this.listener = listener;
		}

		@Override
		public MediaType contentType() {
			return body.contentType();
		}

		@Override
		public long contentLength() throws IOException {
			return body.contentLength();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			// Read once up front; done is true on the write that brings the count to exactly this
			// total.
			final long total = contentLength();
			BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
				private long written;

				@Override
				public void write(Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					written += byteCount;
					// e.g. a 9192-byte body passed on as 8192 then 1000 bytes reports 8192/9192,
					// then 9192/9192 with done.
					listener.onProgress(written, total, written == total);
				}
			});
			body.writeTo(counting);
			// Without the flush, bytes still held in the buffer would reach neither sink nor the
			// counter.
			counting.flush();
		}
	}
}
