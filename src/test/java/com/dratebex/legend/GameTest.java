/*
 * Robolectric tests that drive the game's activities against the billing and engine stubs, then
 * check what reaches the log, toasts, standard output and started intents. The billing stub
 * answers by posting to the main looper, so each check idles that looper before reading results.
 * buy clears the log, places an order through legend214.orderBomb and returns only the messages
 * logged for that order. One test swaps the static legend214.purchase for a subclass that reports
 * a paid order at once. The menu tests reach MenuActiviy only through JniTestHelper's static
 * calls.
 */
package com.dratebex.legend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Joins every captured message, one per line, so a check can match a tag line together with
	 * the message right after it.
	 */
	private static String logs() {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	private static String buy(String payCode) {
		ShadowLog.clear();
		legend214.orderBomb(payCode);
		// Runs the answer the stub posted; without this the log would hold only what orderBomb
		// wrote before it returned.
		shadowOf(getMainLooper()).idle();
		return logs();
	}

	@Test
	public void startsTheGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> game = Robolectric.buildActivity(main, launch).setup();
		shadowOf(getMainLooper()).idle();
		// The stub's init posts code 100, so the game must toast that code's reason once the
		// posted callback has run.
		assertEquals("初始化结果：" + Purchase.getReason("100"), ShadowToast.getTextOfLatestToast());
		// Takes the activity through a full pause and resume round, which must not throw.
		game.pause().stop().restart().resume();
	}

	@Test
	public void failedOrderTellsTheGame() {
		Robolectric.setupActivity(legend214.class);
		// Pay code 30000856857205 must log tag 2 before the failure, while 30000856857206 logs tag
		// 1 and no tag 2 at all.
		String bomb = buy("30000856857205");
		assertTrue(bomb.contains("2===============30000856857205\n订购失败"));
		String other = buy("30000856857206");
		assertTrue(other.contains("1===============30000856857206\n订购失败"));
		assertFalse(other.contains("2==============="));
	}

	@Test
	public void paidOrderTellsTheGame() {
		Robolectric.setupActivity(legend214.class);
		legend214.purchase = new Purchase() {
			@Override
			public void order(Context context, String payCode, OnPurchaseListener listener) {
				HashMap<String, Object> order = new HashMap<>();
				order.put("OrderId", "42");
				order.put("Paycode", payCode);
				// Calls back synchronously with a success code and a filled order map, where the
				// stub would post code 401 with a null map.
				listener.onBillingFinish("1030000", order);
			}
		};
		String log = buy("30000856857207");
		assertTrue(log.contains("订购结果：订购成功,OrderID ： 42,Paycode:30000856857207"));
		assertFalse(log.contains("订购失败"));
	}

	@Test
	public void printsQueryAndUnsubscribeResults() {
		legend214 game = Robolectric.setupActivity(legend214.class);
		IAPListener listener = new IAPListener(game, new IAPHandler(game));
		HashMap<String, Object> bought = new HashMap<>();
		bought.put("OrderId", "7");
		bought.put("Paycode", "30000856857205");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Keeps the real stdout and redirects it so the listener's printed lines can be compared;
		// the finally block puts it back even when a call throws.
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			listener.onQueryFinish("1050000", bought);
			listener.onQueryFinish("401", null);
			listener.onUnsubscribeFinish("401");
		} finally {
			System.setOut(console);
		}
		String reason = Purchase.getReason("401");
		// A successful query prints the order id and pay code; both 401 calls print the stub's
		// reason for that code.
		assertEquals("查询成功,该商品已购买,OrderID ： 7,Paycode:30000856857205\n查询结果：" + reason + "\n退订结果：" + reason + "\n", out.toString());
	}

	@Test
	public void menuGetsTheTipDialog() {
		Robolectric.setupActivity(MenuActiviy.class);
		shadowOf(getMainLooper()).idle();
		JniTestHelper.showTipDialog();
		// showTipDialog must post its work to the main looper rather than run it inline, so a task
		// is still pending here.
		assertFalse(shadowOf(getMainLooper()).isIdle());
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void checksTheNetwork() {
		MenuActiviy menu = Robolectric.setupActivity(MenuActiviy.class);
		assertTrue(JniTestHelper.isNet());
		// Clearing the active network must flip the result, so isNet has to read the connectivity
		// service on every call.
		shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(JniTestHelper.isNet());
	}

	@Test
	public void sharesWithFriends() {
		MenuActiviy menu = Robolectric.setupActivity(MenuActiviy.class);
		JniTestHelper.share();
		// share must start a chooser whose EXTRA_INTENT holds the actual send intent.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals("分享给好友", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("友友们"));
	}
}
