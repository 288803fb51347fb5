/*
 * Small replacement of KJFrameForAndroid 1.x's http.KJHttp, written for this app's callers:
 * urlPost sends a form POST through HttpURLConnection on a background thread and calls the
 * callback back on the main thread.
 */
package org.kymjs.aframe.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJHttp {

	static final ExecutorService POOL = Executors.newFixedThreadPool(5, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "KJHttp");
			t.setDaemon(true);
			return t;
		}
	});

	public void urlPost(String url, Map<String, String> params, HttpCallBack callback) {
		KJStringParams form = new KJStringParams();
		for (Map.Entry<String, String> e : params.entrySet()) {
			form.put(e.getKey(), e.getValue());
		}
		urlPost(url, form, callback);
	}

	public void urlPost(final String url, KJStringParams params, final HttpCallBack callback) {
		final String body = params.toString();
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Runnable result;
				try {
					final String response = post(url, body);
					result = new Runnable() {
						@Override
						public void run() {
							callback.onSuccess((Object) response);
						}
					};
				} catch (final MalformedURLException e) {
					result = failure(callback, e, 3721, "URL错误");
				} catch (final IOException e) {
					result = failure(callback, e, 3722, "IO错误");
				}
				main.post(result);
			}
		});
	}

	private static Runnable failure(final HttpCallBack callback, final Throwable t, final int errorNo,
			final String strMsg) {
		return new Runnable() {
			@Override
			public void run() {
				callback.onFailure(t, errorNo, strMsg);
			}
		};
	}

	private static String post(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status + " for " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				return new String(in.readAllBytes(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
