/*
 * Holds the app's fixed identifiers and the version-check address, and reads device data: IMEI and
 * IMSI through the telephony service, the installed version name through the package manager, and
 * manufacturer plus model from Build.
 */
package com.android.upgrade.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class Config {
	public static final String CPID = "YOUR_CPID";
	public static final String GPID = "YOUR_GPID";
	public static final String GID = "YOUR_GID";
	public static final int CHANNEL = 0;
	public static final String APP_NAME = "zombie";
	public static final String URL_VERSION_DETECT = "http://dcp.vendor.example/dcp/version/detect";

	/**
	 * The service is looked up on every call, from whatever Context the caller passes.
	 */
	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImsi(Context context) {
		return telephony(context).getSubscriberId();
	}

	public static String getImei(Context context) {
		return telephony(context).getDeviceId();
	}

	public static String getVersionName(Context context) {
		try {
			// Reads the info of this app's own package; the flags value 0 asks for no extra
			// sections.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The failure is logged and null returned, so callers must handle a null version name.
			LogUtil.e(e.toString(), e);
			return null;
		}
	}

	public static String getPhoneInfo() {
		// A manufacturer "Acme" and model "X1" give "Acme X1".
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
