package com.vallarex.app.parser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频地址解析: fetches a video's html page and returns the media URLs in it that end in the given
 * suffix ("mp4" or "m3u8"), in page order, without repeats. Relative URLs are resolved against the
 * page. Called off the UI thread; null means the page could not be read.
 */
public class VkParser {
	private static VkParser instance;

	private VkParser() {
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized VkParser getInstance() {
		if (instance == null) {
			instance = new VkParser();
		}
		return instance;
	}

	/**
	 * @param pageUrl 视频页面地址 (Video.getHtml())
	 * @param mode 0 播放, 1 下载; both take the same segment URLs
	 * @param suffix 视频扩展名
	 */
	public List<String> getVideoUrls(String pageUrl, int mode, String suffix) {
		try {
			URL page = new URL(pageUrl);
			HttpURLConnection conn = (HttpURLConnection) page.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// A non-200 reply returns null, the same result as an I/O error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// The page is always read as UTF-8, whatever charset the server declares.
			String html = out.toString("UTF-8");
			// For example, with suffix "mp4", the text src="/v/a.mp4?t=1" yields /v/a.mp4?t=1. A
			// match must end at a quote, whitespace, angle bracket, parenthesis or the end of the
			// page.
			Matcher matcher = Pattern.compile("[^\"'\\s<>()]+\\." + Pattern.quote(suffix)
					+ "(\\?[^\"'\\s<>()]*)?(?=[\"'\\s<>()]|$)").matcher(html);
			ArrayList<String> urls = new ArrayList<String>();
			while (matcher.find()) {
				String url = new URL(page, matcher.group()).toString();
				// Repeats are checked after resolving, so a relative and an absolute form of the
				// same URL count once.
				if (!urls.contains(url)) {
					urls.add(url);
				}
			}
			return urls;
		} catch (Exception e) {
			return null;
		}
	}
}
