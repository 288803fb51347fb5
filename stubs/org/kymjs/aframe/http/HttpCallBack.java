/*
 * Small replacement of KJFrameForAndroid 1.x's http.HttpCallBack, written for this app's
 * callers: the callback of KJHttp.urlPost, called on the main thread.
 */
package org.kymjs.aframe.http;

public abstract class HttpCallBack {

	/** The response body (a String). */
	public abstract void onSuccess(Object t);

	/** errorNo 3721 for a malformed URL, 3722 for an I/O error or an HTTP status >= 400. */
	public abstract void onFailure(Throwable t, int errorNo, String strMsg);

	/** Download progress; KJHttp does not report any. */
	public void onLoading(long count, long current) {
	}
}
