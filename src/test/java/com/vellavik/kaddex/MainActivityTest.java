/*
 * Starts the main activity and checks that it shows a LinearLayout and hands the ad service its
 * host, port and ids.
 */
package com.vellavik.kaddex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsItsLayoutAndStartsTheAdServiceWithItsSettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LinearLayout);
		// The "kong" preferences are where Kong keeps what it is given here, so these checks read
		// back the values MainActivity passed to setHost and setConfigData.
		SharedPreferences kong = activity.getSharedPreferences("kong", Context.MODE_PRIVATE);
		assertEquals("advert.vendor.example", kong.getString("host", null));
		assertEquals("8085", kong.getString("port", null));
		assertEquals("YOUR_CPID", kong.getString("cpid", null));
		assertEquals("YOUR_GPID", kong.getString("gpid", null));
	}
}
