/*
 * Stand-in for the DataEye analytics SDK: it logs each call with its values and sends nothing.
 */
package com.dataeye;

import android.util.Log;

public class DCItem {

	public static void buy(String itemId, String itemType, int itemCount, int virtualCurrency,
			String currencyType, String consumePoint) {
		Log.d("DataEye", "buy " + itemId + " " + itemType + " " + itemCount + " " + virtualCurrency
				+ " " + currencyType + " " + consumePoint);
	}
}
