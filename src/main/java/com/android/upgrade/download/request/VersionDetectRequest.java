package com.android.upgrade.download.request;

public class VersionDetectRequest extends BaseHTTPRequest {

	public VersionDetectRequest(String url) {
		super(url);
	}

	public void setImei(String imei) {
		setParam("imei", imei);
	}

	public void setUseragent(String useragent) {
		setParam("useragent", useragent);
	}

	public void setAppname(String appname) {
		setParam("appname", appname);
	}

	public void setAppversion(int appversion) {
		setParam("appversion", String.valueOf(appversion));
	}

	public void setChannel(String channel) {
		setParam("channel", channel);
	}
}
