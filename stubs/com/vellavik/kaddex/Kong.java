/*
 * Stand-in for the ad service's entry point: it keeps the host, port and ids it is given in the
 * app's SharedPreferences and logs the start. It opens no connection.
 */
package com.vellavik.kaddex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Kong {

	private static SharedPreferences settings(Context context) {
		return context.getSharedPreferences("kong", Context.MODE_PRIVATE);
	}

	public static void setHost(Context context, String host, String port) {
		settings(context).edit().putString("host", host).putString("port", port).commit();
	}

	public static void setConfigData(Context context, String cpid, String gpid) {
		settings(context).edit().putString("cpid", cpid).putString("gpid", gpid).commit();
	}

	public static void startServer(Context context) {
		Log.d("Kong", "ad service started with " + settings(context).getAll());
	}
}
