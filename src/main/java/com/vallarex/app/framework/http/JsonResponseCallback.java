/*
 * Adapts the KJHttp callback to a string handler: onSuccess passes the response's toString() to
 * handleResponse, while failure and progress default to doing nothing, so subclasses override only
 * what they need.
 */
package com.vallarex.app.framework.http;

import org.kymjs.aframe.http.HttpCallBack;

/**
 * JSON格式响应处理基类
 */
public abstract class JsonResponseCallback extends HttpCallBack {

	/** 子类需要实现的方法，用来处理请求响应的Json对象 */
	public abstract void handleResponse(String result);
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {}

	@Override
	public void onLoading(long count, long current) {}
	
	@Override
	public void onSuccess(Object obj) {
		handleResponse(obj.toString());
	}
}
