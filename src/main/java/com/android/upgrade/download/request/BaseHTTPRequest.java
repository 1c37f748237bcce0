/*
 * Holds a target URL and an ordered list of form parameters that subclasses fill through addParam
 * and HttpClientUtils.post encodes into the POST body.
 */
package com.android.upgrade.download.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BaseHTTPRequest {
	private final String url;
	/**
	 * Parameters keep insertion order and duplicates are not merged, so calling a setter twice
	 * sends that name twice.
	 */
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	public BaseHTTPRequest(String url) {
		this.url = url;
	}

	protected void addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public String getUrl() {
		return url;
	}

	public List<NameValuePair> getParams() {
		return params;
	}
}
