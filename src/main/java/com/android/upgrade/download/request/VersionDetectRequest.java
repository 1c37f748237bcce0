/*
 * Builds the version-check form: each setter appends one named field, so the encoded body lists
 * the fields in the order the setters were called.
 */
package com.android.upgrade.download.request;

public class VersionDetectRequest extends BaseHTTPRequest {

	public VersionDetectRequest(String url) {
		super(url);
	}

	public void setImei(String imei) {
		addParam("imei", imei);
	}

	public void setUseragent(String useragent) {
		addParam("useragent", useragent);
	}

	public void setAppname(String appname) {
		addParam("appname", appname);
	}

	/**
	 * The version goes out as its decimal text, so 1 becomes "appversion=1".
	 */
	public void setAppversion(int appversion) {
		addParam("appversion", String.valueOf(appversion));
	}

	public void setChannel(String channel) {
		addParam("channel", channel);
	}
}
