/*
 * Stand-in for the DataEye analytics SDK: it logs each call with its values and sends nothing.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {

	public static void setReportMode(int mode) {
		Log.d("DataEye", "setReportMode " + mode);
	}

	public static void setDebugMode(boolean debug) {
		Log.d("DataEye", "setDebugMode " + debug);
	}

	public static void onResume(Context context) {
		Log.d("DataEye", "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d("DataEye", "onPause " + context);
	}
}
