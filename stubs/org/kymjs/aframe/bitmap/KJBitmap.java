/*
 * Small replacement of KJFrameForAndroid 1.x's bitmap.KJBitmap, written for this app's callers:
 * loads images from their URLs on background threads (sampled down to the requested size),
 * keeps them in a memory cache and hands them to views or callbacks on the main thread.
 */
package org.kymjs.aframe.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJBitmap {

	private static KJBitmap instance;

	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "KJBitmap");
			t.setDaemon(true);
			return t;
		}
	});

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/** The image each view waits for (main thread only), so a reused view shows its latest URL. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();

	public static synchronized KJBitmap create() {
		if (instance == null) {
			instance = new KJBitmap();
		}
		return instance;
	}

	/** An ImageView gets the image as its bitmap, any other view as its background. */
	public void display(final View view, String url, int width, int height) {
		final String key = url + "#" + width + "x" + height;
		Bitmap bitmap = cache.get(key);
		if (bitmap != null) {
			pending.remove(view);
			show(view, bitmap);
		} else if (!key.equals(pending.get(view))) {
			pending.put(view, key);
			load(url, width, height, key, new LoadBitmapCallback() {
				@Override
				public void doSomething(Bitmap loaded) {
					if (key.equals(pending.get(view))) {
						pending.remove(view);
						if (loaded != null) {
							show(view, loaded);
						}
					}
				}
			});
		}
	}

	/** The callback runs at once on a cache hit, otherwise on the main thread after loading. */
	public void loadBmpWithWH(String url, int reqW, int reqH, LoadBitmapCallback callback) {
		String key = url + "#" + reqW + "x" + reqH;
		Bitmap bitmap = cache.get(key);
		if (bitmap != null) {
			callback.doSomething(bitmap);
		} else {
			load(url, reqW, reqH, key, callback);
		}
	}

	private void load(final String url, final int width, final int height, final String key,
			final LoadBitmapCallback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(url, width, height);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							cache.put(key, bitmap);
						}
						callback.doSomething(bitmap);
					}
				});
			}
		});
	}

	/** The image at url, sampled down by powers of two while it stays at least width x height. */
	private static Bitmap decode(String url, int width, int height) {
		byte[] data;
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
			InputStream in = conn.getInputStream();
			try {
				data = in.readAllBytes();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private static void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
	}
}
