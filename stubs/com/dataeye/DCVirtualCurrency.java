/*
 * Stand-in for the DataEye analytics SDK: it logs each call with its values and sends nothing.
 */
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {

	public static void onCharge(String orderId, int amount, String currencyType, String payType) {
		Log.d("DataEye", "onCharge " + orderId + " " + amount + " " + currencyType + " " + payType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.d("DataEye", "onChargeSuccess " + orderId);
	}
}
