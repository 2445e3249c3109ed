/*
 * Robolectric tests that drive PaySdkHelper.initSdk and PayOrderManager.requestOrder as a game
 * would, against a local BillingServerStub, checking what reaches the server, what gets cached and
 * what comes back. setUp fixes the host's versionName, meta-data and SIM operator so each test
 * changes one condition.
 */
package com.billing.sdkplus.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.billing.sdkplus.entity.OrderInfo;
import com.billing.sdkplus.stub.BillingServerStub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The SDK's jobs, from the calls a game makes, against the stand-in billing server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
	private BillingServerStub server;
	private Activity activity;
	private TelephonyManager telephony;
	private final List<Activity> started = new ArrayList<>();

	@Before
	public void setUp() throws IOException {
		server = new BillingServerStub();
		// With these properties every plain-HTTP connection goes through the local server as
		// proxy, whatever host the SDK names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// AsyncTask background work then runs at once on the calling thread; onPostExecute still
		// waits on the main looper until idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Edits the installed package info that DeviceInfo and NetworkUtils.getVersion read.
		PackageInfo host = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		host.versionName = "1.2";
		host.applicationInfo.metaData = new Bundle();
		host.applicationInfo.metaData.putString("ad_id", "ad7");
		host.applicationInfo.metaData.putString("channel_id", "ch9");
		telephony = activity.getSystemService(TelephonyManager.class);
		// "46000" maps to type "1" in getOperatorType, the case in which initSdk sends its
		// request.
		shadowOf(telephony).setSimOperator("46000");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs initSdk to its end and checks that it started the game's init once. */
	private void initSdk() {
		// Cleared first so only this call is counted; the assertion holds on every path, refusal
		// and offline included.
		started.clear();
		PaySdkHelper.initSdk(started::add, activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(activity), started);
	}

	/** Runs requestOrder to its end and gives what came back through onOrderResult. */
	private OrderInfo requestOrder(OrderInfo order) {
		List<OrderInfo> results = new ArrayList<>();
		PayOrderManager.create().requestOrder(activity, order, results::add);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, results.size());
		return results.get(0);
	}

	private static OrderInfo newOrder() {
		OrderInfo order = new OrderInfo();
		order.setUid360("u360");
		order.setUid("u1");
		order.setProductId("p1");
		order.setAmount("600");
		order.setAppKey("key");
		return order;
	}

	@Test
	public void initSdkCachesMmSdkWhenServerChoosesIt() {
		// Nothing is cached before the first init, and the server's default sdk_id "2" ends up
		// cached as "37".
		assertNull(PaySdkHelper.getSdkId(activity));
		initSdk();
		// ad_id, channel_id and the SIM state "1" joined by |, as the server decrypted them.
		assertEquals("ad7|ch9|1", server.decrypted);
		assertEquals("37", PaySdkHelper.getSdkId(activity));
	}

	@Test
	public void initSdkCachesAndSdkForAnotherSdkId() {
		server.sdkId = "5";
		initSdk();
		// sdk_id "5" from the server is cached as "28".
		assertEquals("28", PaySdkHelper.getSdkId(activity));
	}

	@Test
	public void initSdkKeepsCacheWhenServerRefusesOrIsGone() {
		// A refused init still counts one request; then, with the server stopped, startInit still
		// runs and nothing is cached.
		server.errno = "1";
		initSdk();
		assertEquals(1, server.requests);
		server.stop();
		initSdk();
		assertNull(PaySdkHelper.getSdkId(activity));
	}

	@Test
	public void initSdkStartsWithoutRequestWhenOffline() {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		initSdk();
		assertEquals(0, server.requests);
	}

	@Test
	public void initSdkStartsWithoutRequestForUnicomAndTelecom() {
		for (String operator : new String[] {"46001", "46003"}) {
			shadowOf(telephony).setSimOperator(operator);
			initSdk();
		}
		assertEquals(0, server.requests);
	}

	@Test
	public void initSdkCachesAndSdkWithoutReadySim() {
		// Without a ready SIM, "28" is cached even though the server refuses.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		server.errno = "1";
		initSdk();
		assertEquals("28", PaySdkHelper.getSdkId(activity));
	}

	@Test
	public void requestOrderSetsServersOrderIdAndNotifyUrl() {
		OrderInfo order = newOrder();
		assertSame(order, requestOrder(order));
		assertEquals("order1", order.getOrderId());
		assertEquals("http://billing-sdk.example/notify", order.getNotifyUrl());
		// Map equality: the server got exactly these eight fields, version coming from the package
		// info and ad_id, channel_id from meta-data.
		assertEquals(Map.of("product_id", "p1", "ad_id", "ad7", "uid_360", "u360", "uid", "u1", "amount", "600",
				"app_key", "key", "version", "1.2", "channel_id", "ch9"), server.orderForm);
	}

	@Test
	public void requestOrderGivesNullWhenServerRefusesOrIsGone() {
		// Both an errno other than "0" and a failed connection give null.
		server.errno = "1";
		assertNull(requestOrder(newOrder()));
		server.stop();
		assertNull(requestOrder(newOrder()));
	}
}
