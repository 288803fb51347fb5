/*
 * Posts form data synchronously and reports only whether the server answered 200. send builds a
 * URL-encoded UTF-8 body from the map, sets both timeouts, lets a RequestConfigurer (the first
 * optional argument, or a blank one) add headers or replace the body, executes on a fresh client
 * from createClient and shuts that client down afterwards. getInstance hands out one lazily
 * created shared instance.
 */
package com.vallarex.app.analytics.http;

import com.vallarex.app.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP 发送器
 * 
 */
public class HttpSender {
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	private static HttpSender instance;

	/**
	 * Both timeouts are in milliseconds, so 60000 means 60 seconds.
	 */
	protected int connectTimeout = 60000;
	protected int socketTimeout = 60000;

	public HttpSender() {

	}

	/**
	 * synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized HttpSender getInstance() {
		if (instance == null)
			instance = new HttpSender();
		return instance;
	}

	private void closeClient(DefaultHttpClient client) {
		if (client != null)
			client.getConnectionManager().shutdown();
	}

	/**
	 * A null or empty argument list yields a default configurer with no headers, form fields or
	 * file, which leaves a POST as it is; otherwise the first element must be a RequestConfigurer
	 * and any later elements are ignored.
	 */
	public RequestConfigurer resolveRequester(Object... params) {
		RequestConfigurer requester = null;
		//检查传入的的请求配置信息是否为空
		if (params == null || params.length == 0) {
			requester = new RequestConfigurer();
		} else {
			if (params.length > 0 && !(params[0] instanceof RequestConfigurer))
				throw new IllegalArgumentException("Http request need a HttpRequester param in the first");
			requester = (RequestConfigurer) params[0];
		}
		return requester;
	}

	/**
	 * 同步调用
	 * @param url
	 * @param paramMap
	 * @param optional
	 * @return 服务器返回200时为true
	 */
	public boolean send(String url, Map<String, String> paramMap, Object... optional) {
		HttpPost httpPost = new HttpPost(url);
		LogUtils.logInfo("LogManager","==66==");
		DefaultHttpClient httpClient = createClient();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// paramMap must not be null: it is iterated before the try, so a null map throws out of
		// send instead of returning false.
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			try {
				nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));//转化成表单提交方式的数据

			HttpParams httpParams = httpPost.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);//设置连接的超时时间
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);//设置SO超时的时间或单个包的超时时间

			// Inside the try, so an IllegalArgumentException from a wrong first argument ends as
			// false. Applied after the form entity is set, so a configurer holding form fields or
			// a file replaces that entity.
			RequestConfigurer requester = resolveRequester(optional);
			requester.apply(httpClient, httpPost);
			HttpResponse response = httpClient.execute(httpPost);
			int code = response.getStatusLine().getStatusCode();
			LogUtils.logInfo("LogManager","==44=="+code);
			// Any other status returns false, as does any exception from execute.
			if (code == HttpStatus.SC_OK) { // OK
				closeClient(httpClient);
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}finally {
			// Shutting the connection manager down after each call means every send opens its
			// connections on a client of its own.
			closeClient(httpClient);
		}
	}

	/**
	 * 创建客户端
	 * @return
	 */
	public DefaultHttpClient createClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		// Android's own DefaultHttpClient routes through the system proxy; the library's does not unless told.
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
		// Android's jar brings its own SSLSocketFactory in place of the library's: registered so, https is layered and goes through a proxy as a tunnel.
		client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		return client;
	}
}
