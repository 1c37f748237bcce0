/*
 * Starts the game activity and checks that its content is the engine's GL view, and that a pay
 * point reaches billing and shows the failure or success toast, with the charge counted only once
 * the payment is reported paid.
 */
package com.qy.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import cn.m4399.operate.SingleOperateCenter;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZombieTest {

	@Before
	public void runTasksInOrder() {
		// Runs AsyncTask background work at once on the calling thread, so requests made during
		// start finish before the assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void startsWithTheEngineView() {
		zombie activity = Robolectric.buildActivity(zombie.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine view must be the first child of the content frame.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void payPointReachesBillingAndCountsOnlyWhenPaid() throws Exception {
		zombie activity = Robolectric.buildActivity(zombie.class).setup().get();
		// Pay is static, so it works on the activity created just above.
		zombie.Pay(70);
		shadowOf(Looper.getMainLooper()).idle();
		// An unpaid recharge must show the failure toast ("支付失败").
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// The paid flag is private, so it is set by reflection on the activity's operate center to
		// make the next recharge report success.
		Field paid = SingleOperateCenter.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(activity.mOpeCenter, true);
		try {
			zombie.Pay(70);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// The flag is restored in finally, so a failing call in between cannot leave the
			// operate center reporting payments as made.
			paid.set(activity.mOpeCenter, false);
		}
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// Only the paid attempt is counted, so id "70" holds 1, not 2.
		assertEquals("1", ChargeUtilsTest.counts(activity).getProperty("70"));
	}
}
