/*
 * Sends a request's collected name-value pairs as a UTF-8 url-encoded form POST to the request's
 * URL, and returns the raw response for the caller to read.
 */
package com.android.upgrade.download;

import com.android.upgrade.download.request.BaseHTTPRequest;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientUtils {

	/**
	 * Each call builds a new DefaultHttpClient, so post never shares a client or its connections
	 * between requests.
	 */
	public static HttpClient getHttpClient() {
		return new DefaultHttpClient();
	}

	/** 以表单POST请求的参数到其URL */
	public static HttpResponse post(BaseHTTPRequest request) throws IOException {
		HttpPost post = new HttpPost(request.getUrl());
		post.setEntity(new UrlEncodedFormEntity(request.getParams(), "UTF-8"));
		return getHttpClient().execute(post);
	}
}
