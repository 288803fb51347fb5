/*
 * Holds optional headers, form fields and one file upload, and writes them onto an HttpClient
 * request in apply. Headers are added for every method; a POST then gets a URL-encoded form body
 * and, if a file is set, a multipart body; a GET gets an Accept-Encoding header for gzip and
 * deflate. The three fields start out null, so a new instance leaves a POST unchanged.
 */
package com.vallarex.app.analytics.http;

import android.annotation.SuppressLint;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * HttpClient 请求配置器
 * 
 */
public class RequestConfigurer {
    private Map<String, String> headers;
    private Map<String, String> formParams;

    /**
     * Key is the multipart part name, value the file sent under it.
     */
    private AbstractMap.SimpleEntry<String, File> fileEntry;

    @SuppressLint("NewApi")
	private void addFileBody(HttpPost request) {
        if (fileEntry != null) {
            MultipartEntity multipartEntity = new MultipartEntity(); // 包含请求内容的实体
            FileBody fileBody = new FileBody(fileEntry.getValue());// 根据文件创建要上传的文件体
            multipartEntity.addPart(fileEntry.getKey(), fileBody);// 将文件的二进制数据发给请求实体
            request.setEntity(multipartEntity);       			 // 将创建好放有文件的请求实体添加到httppost中
        }
    }

    /**
     * addHeader appends rather than replaces, so an Accept-Encoding already given in headers would
     * appear twice on a GET.
     */
    private void addGzipHeader(HttpUriRequest request) {
        request.addHeader("Accept-Encoding", "gzip, deflate");
    }

    private void addFormParams(HttpPost request) {
        if (formParams != null && !formParams.isEmpty()) {
        	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            request.setEntity(new UrlEncodedFormEntity(nvps, StandardCharsets.UTF_8)); // 为httpPost设置实体
        }
    }

    /**
     * 设置请求header、body
     * @param client
     * @param request
     */
    public final void apply(DefaultHttpClient client, HttpUriRequest request) {
        // A null request is ignored without error.
        if (request != null) {
            //设置头部信息
            if (headers != null) {
                for (String key : headers.keySet()) {
                    request.addHeader(key, headers.get(key));
                }
            }
            
            //根据请求方法设置request的表单参数或头部
            //当是Post请求的时候，此时向服务器传输的数据作为表单来填入
            if (HttpPost.METHOD_NAME.equals(request.getMethod())) {		
                addFormParams((HttpPost) request);		 		//增加转化表单格式的数据
                addFileBody((HttpPost) request);				//增加体文件的数据
            } else if (HttpGet.METHOD_NAME.equals(request.getMethod())) {	//当是Get请求的时候
                addGzipHeader(request);		
            }
        }
    }
}
