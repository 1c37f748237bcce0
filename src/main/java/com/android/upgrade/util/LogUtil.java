/*
 * Sends debug and error messages to Android's log under one fixed tag, so all of this code's
 * output can be filtered together.
 */
package com.android.upgrade.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "upgrade";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
