/*
 * Static bridge between native game code and the Android side. It declares the native callbacks
 * for purchase results and provides helpers for network checks, sharing and tip dialogs. init must
 * be called with a Handler before showTipDialog, or mHandler is null and obtainMessage throws
 * NullPointerException.
 */
package com.dratebex.legend;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

public class JniTestHelper {

	private static Handler mHandler;

	public static void init(Handler handler) {
		mHandler = handler;
	}

	public static void showTipDialog() {
		Message msg = mHandler.obtainMessage();
		msg.what = MenuActiviy.SHOW_DIALOG;
		mHandler.sendMessage(msg);
	}

	public static native void Login(String url);

	public static native void setPackageName(String pkg);
	public static native void orderBombSuccess(String paycode);
	public static native void orderFaild();

	public static void showAd() {
	}
	public static boolean isNet() {
		boolean flag = false;
		ConnectivityManager conMan = (ConnectivityManager) MenuActiviy.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getActiveNetworkInfo();
		// Returns true only when an active network exists and reports itself available; no active
		// network gives false.
		if (info != null && info.isAvailable()) {
			flag = true;
		}
		return flag;

	}

	public static void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		intent.putExtra(Intent.EXTRA_TEXT, "友友们，我发现一款非常好玩的游戏哦！冒险岛地球防御 ！http://www.download.example/download.html");
		// NEW_TASK lets startActivity launch the chooser from any Context, not only from an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MenuActiviy.getContext().startActivity(Intent.createChooser(intent, "分享给好友"));
	}
}
