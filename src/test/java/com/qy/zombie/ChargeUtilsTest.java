/*
 * Runs the game's reporting against a local server that records each request body by path. It
 * checks the version check and login log on start, that charge counts survive a failed report, are
 * sent once a day and are cleared only after the server answers ok, and that the login log goes
 * out once a day. Each test starts a fresh server and stops it afterwards.
 */
package com.qy.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.upgrade.util.Config;

import example.vendor.dcp.DcpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ChargeUtilsTest {
	private Application app;
	private DcpServer dcp;

	@Before
	public void setUp() throws IOException {
		// Background parts of AsyncTasks run at once on the calling thread; their results still
		// arrive as posts on the main looper, which received() drains.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
		// Fixes the device id so the bodies can be checked for a known IMEI.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		dcp = new DcpServer().start();
	}

	@After
	public void tearDown() {
		dcp.stop();
	}

	private List<String> received(String path) {
		// Running the main looper first lets any pending task callbacks finish before the recorded
		// bodies are read.
		shadowOf(Looper.getMainLooper()).idle();
		// A path that was never requested gives an empty list, so size checks on it are 0 rather
		// than an exception.
		return dcp.received.getOrDefault(path, List.of());
	}

	/**
	 * Package-private and static so ZombieTest can read the same counts file; a missing
	 * charge.properties throws FileNotFoundException.
	 */
	static Properties counts(Context context) throws IOException {
		Properties counts = new Properties();
		try (FileInputStream in = new FileInputStream(new File(context.getFilesDir(), "charge.properties"))) {
			counts.load(in);
		}
		return counts;
	}

	@Test
	public void gameStartDetectsVersionAndLogsLogin() {
		Robolectric.buildActivity(zombie.class).setup();
		String detect = received(DcpServer.VERSION).get(0);
		assertTrue(detect, detect.contains("imei=860000000000001"));
		// The expected channel value is Config.CHANNEL followed directly by Config.GID, with no
		// separator.
		assertTrue(detect, detect.contains("appname=zombie&appversion=1&channel=0YOUR_GID"));
		String login = received(DcpServer.LOGIN).get(0);
		assertTrue(login, login.contains("imei=860000000000001&gpid=YOUR_GPID&version=1.0"));
		// Starting the game with no recorded charges must post nothing to the props path.
		assertEquals(0, received(DcpServer.PROPS).size());
	}

	@Test
	public void countsAreReportedOnceADayAndClearedOnlyOnOk() throws IOException {
		ChargeUtils charge = new ChargeUtils(app, Config.GPID);
		charge.addChargeCountByChargeId("70");
		charge.addChargeCountByChargeId("70");
		charge.addChargeCountByChargeId("4");
		// The empty id is recorded but must not appear among the reported props.
		charge.addChargeCountByChargeId("");

		// With the server stopped the report cannot be delivered, and the stored count for "70"
		// must still be 2 afterwards.
		dcp.stop();
		charge.sendChargeInfo();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", counts(app).getProperty("70"));

		dcp = new DcpServer().start();
		charge.sendChargeInfo();
		JSONObject report = JSON.parseObject(received(DcpServer.PROPS).get(0));
		assertEquals("860000000000001", report.getString("imei"));
		// The setup sets no subscriber id, yet the report is expected to carry "000000" as its
		// imsi.
		assertEquals("000000", report.getString("imsi"));
		assertEquals(Config.GPID, report.getString("gpid"));
		Map<String, Integer> props = new HashMap<>();
		for (Object prop : report.getJSONArray("props")) {
			props.put(((JSONObject) prop).getString("name"), ((JSONObject) prop).getInteger("count"));
		}
		// Two calls for "70" and one for "4" give counts 2 and 1; the empty id is absent.
		assertEquals(Map.of("70", 2, "4", 1), props);
		// The ok answer clears every stored count.
		assertTrue(counts(app).isEmpty());

		// A new charge sent again on the same day must not produce a second props request, so the
		// count stays at 1.
		charge.addChargeCountByChargeId("4");
		charge.sendChargeInfo();
		assertEquals(1, received(DcpServer.PROPS).size());
	}

	@Test
	public void loginLogIsSentOnceADay() {
		ChargeUtils.loginRequestLog(app, Config.GPID);
		// The second call on the same day must send nothing more.
		ChargeUtils.loginRequestLog(app, Config.GPID);
		assertEquals(1, received(DcpServer.LOGIN).size());
	}
}
