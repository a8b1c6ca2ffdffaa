/*
 * get and post only build a Request.Builder for send, which adds the params' headers, records a
 * Task in pending and runs it on a cached thread pool. Each Task calls synchronously with timeouts
 * from its RetryPolicy, repeats while the policy allows, and posts its result through mainHandler.
 * pending and its monitor, which also guards every cancelled flag, are shared by cancel and
 * delivery: a task leaves pending when cancelled or just before its callback runs.
 */
package com.galvovo.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galvovo.http.client.core.RetryPolicy;
import com.galvovo.imageloader.ImageLoader;
import com.galvovo.network.http.callback.HttpCallback;
import com.galvovo.network.http.params.RequestParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests on background threads and hands each outcome to its callback on the main thread,
 * unless cancel(tag) came first. A GET carries the fields as its query, a POST as a form body.
 */
public class HttpClient {

	/** The request could not be made or got no answer. */
	private static final int NETWORK_ERROR = 20001;

	private static HttpClient instance;

	private final Context context;
	private final OkHttpClient client = new OkHttpClient();
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Task> pending = new ArrayList<Task>();

	private HttpClient(Context context) {
		this.context = context;
	}

	public static synchronized HttpClient getInstance(Context context) {
		if (instance == null) {
			instance = new HttpClient(context.getApplicationContext());
		}
		return instance;
	}

	public void get(String url, RequestParams params, HttpCallback callback) {
		Request.Builder builder = new Request.Builder();
		// A url that does not parse, e.g. one without http or https, gives null; send then gets no
		// builder and the task fails with NETWORK_ERROR.
		HttpUrl parsed = HttpUrl.parse(url);
		if (parsed != null) {
			HttpUrl.Builder query = parsed.newBuilder();
			for (Map.Entry<String, String> e : fields(params).entrySet()) {
				// Values are encoded and appended after any query already in url, e.g. a?x=1 plus
				// y=2 gives a?x=1&y=2.
				query.addQueryParameter(e.getKey(), e.getValue());
			}
			builder.url(query.build());
		}
		send(parsed == null ? null : builder, params, callback);
	}

	public void post(String url, RequestParams params, HttpCallback callback) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : fields(params).entrySet()) {
			form.add(e.getKey(), e.getValue());
		}
		HttpUrl parsed = HttpUrl.parse(url);
		send(parsed == null ? null : new Request.Builder().url(parsed).post(form.build()), params, callback);
	}

	/** Drops the callbacks of the pending requests whose params' tag equals tag. */
	public void cancel(Object tag) {
		synchronized (pending) {
			for (Task task : new ArrayList<Task>(pending)) {
				// A null tag matches nothing, so a task sent with a null tag cannot be cancelled.
				if (tag != null && tag.equals(task.tag)) {
					// Only the flag is set: a call in flight still completes but its result is
					// dropped, and a task not yet at its call stops before it.
					task.cancelled = true;
					pending.remove(task);
				}
			}
		}
	}

	public void loadImage(View view, String url) {
		ImageLoader.init(context);
		ImageLoader.display(url, view);
	}

	private void send(Request.Builder builder, RequestParams params, HttpCallback callback) {
		Task task = new Task(params.getTag(), params.getRetryPolicy(), callback);
		if (builder != null) {
			Map<String, String> headers = params.getCookie();
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					builder.header(e.getKey(), e.getValue());
				}
			}
			task.request = builder.build();
		}
		synchronized (pending) {
			pending.add(task);
		}
		executor.execute(task);
	}

	/** getParams(), or else the declared fields of the params' classes below RequestParams. */
	private static Map<String, String> fields(RequestParams params) {
		// A non-null map wins outright, even an empty one, which sends no fields at all.
		Map<String, String> map = params.getParams();
		if (map != null) {
			return map;
		}
		map = new LinkedHashMap<String, String>();
		for (Class<?> c = params.getClass(); c != RequestParams.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
					continue;
				}
				try {
					f.setAccessible(true);
					Object value = f.get(params);
					if (value != null) {
						// Text comes from String.valueOf; as subclasses are walked first, a
						// superclass field of the same name is put later and replaces the subclass
						// value.
						map.put(f.getName(), String.valueOf(value));
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return map;
	}

	private class Task implements Runnable {
		final Object tag;
		final RetryPolicy policy;
		final HttpCallback callback;
		Request request;
		boolean cancelled;

		Task(Object tag, RetryPolicy policy, HttpCallback callback) {
			this.tag = tag;
			this.policy = policy;
			this.callback = callback;
		}

		@Override
		public void run() {
			if (request == null) {
				deliver(null, new ErrorInfo(NETWORK_ERROR, "连接出错"));
				return;
			}
			while (true) {
				int timeout = policy.getCurrentTimeout();
				synchronized (pending) {
					// Checked under the lock cancel takes, so a cancel before this point stops the
					// task with no network call.
					if (cancelled) {
						return;
					}
				}
				// newBuilder shares the base client's pool and dispatcher; only the timeouts
				// change per attempt, read afresh so a change made by retry() applies.
				Call call = client.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
						.readTimeout(timeout, TimeUnit.MILLISECONDS)
						.writeTimeout(timeout, TimeUnit.MILLISECONDS).build().newCall(request);
				try {
					Response response = call.execute();
					// The body is read before the status is judged, so an HTTP error keeps its
					// text in ErrorInfo.body; e.g. a 404 gives code 404.
					String body = response.body().string();
					if (response.isSuccessful()) {
						deliver(body, null);
					} else {
						ErrorInfo error = new ErrorInfo(response.code(), "服务器出错");
						error.setBody(body);
						deliver(null, error);
					}
					return;
				} catch (IOException e) {
					if (!policy.retry()) {
						deliver(null, new ErrorInfo(NETWORK_ERROR, "网络连接失败"));
						return;
					}
				}
			}
		}

		private void deliver(final String body, final ErrorInfo error) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again here because cancel may have run after the response arrived
					// but before this Runnable.
					synchronized (pending) {
						if (cancelled) {
							return;
						}
						pending.remove(Task.this);
					}
					if (error == null) {
						callback.onSuccess(body);
					} else {
						callback.onFailure(error);
					}
				}
			});
		}
	}
}
