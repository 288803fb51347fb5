/*
 * Small replacement of KJFrameForAndroid 1.x's http.StringCallBack, written for this app's
 * callers: an HttpCallBack that receives the body as a String and ignores failures by default.
 */
package org.kymjs.aframe.http;

public abstract class StringCallBack extends HttpCallBack {

	public abstract void onSuccess(String t);

	@Override
	public void onSuccess(Object t) {
		onSuccess(t.toString());
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
