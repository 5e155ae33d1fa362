/*
 * Receives the billing SDK's callbacks and turns them into game events and log text. Init results
 * go as a message to the IAPHandler. Successful orders with one of four known paycodes are
 * reported to native code through JniTestHelper.orderBombSuccess. Failed orders are queued onto
 * the Cocos2d-x GL thread, where legend214.code1 (the paycode of the last order placed) decides
 * what is reported before JniTestHelper.orderFaild. Unsubscribe and query results are only
 * printed, then the activity's dismissProgressDialog is called.
 */
package com.dratebex.legend;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class IAPListener implements OnPurchaseListener {

	final private String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private legend214 context;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast requires the context to be a legend214 instance; any other Context throws
		// ClassCastException here.
		this.context = (legend214) context;
		this.iapHandler = iapHandler;
	}

	/**
	 * The download and apply hooks are required by OnPurchaseListener and do nothing.
	 */
	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	/**
	 * 初始化回调
	 * 
	 * @param statusValue
	 *            返回码
	 */
	public void onInitFinish(String statusValue) {
		Log.d(TAG, "Init finish, status code = " + statusValue);
		// Message code 10000 marks the init result, and the readable reason from
		// Purchase.getReason travels in msg.obj to the handler's thread.
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(statusValue);
		msg.obj = result;
		msg.sendToTarget();
	}

	/**
	 * 订购回调
	 * 
	 * @param statusCode
	 *            返回码
	 * @param hashMap
	 *            订购信息
	 */
	public void onBillingFinish(String statusCode, HashMap<String, Object> hashMap) {
		Log.d("TAG", "billing finish, status code = " + statusCode);
		String result = "订购结果：订购成功";

		// Only these three status codes take the success path; every other code is handled as a
		// failed order.
		if ("1030000".equalsIgnoreCase(statusCode)
				|| "1020000".equalsIgnoreCase(statusCode)
				|| "1090003".equalsIgnoreCase(statusCode)) {
			// With a null map nothing is added to the log text and nothing is reported to native
			// code.
			if (hashMap != null) {
				String LeftDay = (String) hashMap.get("LeftDay");
				if (LeftDay != null && LeftDay.trim().length() != 0) {
					result += ",剩余时间 ： " + LeftDay;
				}

				String OrderID = (String) hashMap.get("OrderId");
				if (OrderID != null && OrderID.trim().length() != 0) {
					result += ",OrderID ： " + OrderID;
				}
				String Paycode = (String) hashMap.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result = result + ",Paycode:" + Paycode;
				}
				String TradeID = (String) hashMap.get("TradeID");
				if (TradeID != null && TradeID.trim().length() != 0) {
					result = result + ",tradeID:" + TradeID;
				}
				String ORDERTYPE = (String) hashMap
						.get("OrderType");
				if (ORDERTYPE != null && ORDERTYPE.trim().length() != 0) {
					result = result + ",ORDERTYPE:" + ORDERTYPE;
				}
				
					// Only these four paycodes reach native code, each passed on unchanged; for
					// example, Paycode "30000856857207" calls orderBombSuccess("30000856857207"),
					// while an unlisted or missing paycode reports nothing.
					if("30000856857206".equals(Paycode)){
						JniTestHelper.orderBombSuccess("30000856857206");
					}else if("30000856857207".equals(Paycode)){
						JniTestHelper.orderBombSuccess("30000856857207");
					}else if("30000856857208".equals(Paycode)){
						JniTestHelper.orderBombSuccess("30000856857208");
					}else if("30000856857205".equals(Paycode)){
						JniTestHelper.orderBombSuccess("30000856857205");
					}
				
			}
		}
		else
		{
			// Failure handling is queued onto the GL thread, so the native calls run there rather
			// than on the SDK's callback thread.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				
				@Override
				public void run() {
					Log.i("TAGA", "1===============" + legend214.code1);
					// If the last ordered paycode was "30000856857205", paycode "30000856857210"
					// is reported as a success first; orderFaild runs in every case.
					if(legend214.code1.equals("30000856857205")){
						Log.i("TAGA", "2===============" + legend214.code1);
						JniTestHelper.orderBombSuccess("30000856857210");
					}
					
					JniTestHelper.orderFaild();
					Log.i("TAG", "订购失败");
				}
			});
		}

		Log.i("TAG", result);
	}

	/**
	 * 退订回调
	 * 
	 * @param statusValue
	 *            返回码
	 */
	public void onUnsubscribeFinish(String statusValue) {
		String result = "退订结果：" + Purchase.getReason(statusValue);
		System.out.println(result);
		this.context.dismissProgressDialog();
	}

	/**
	 * 查询回调函数
	 * 
	 * @param code
	 *            返回码, "1050000" 表示该商品已经购买
	 * @param hashMap
	 *            商品信息
	 */
	@Override
	public void onQueryFinish(String code, HashMap hashMap) {
		String result;
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		result = "查询成功,该商品已购买";
		// compareTo returns 0 only for an exact match, so any code other than "1050000" yields
		// just the SDK's reason text.
		if (code.compareTo("1050000") != 0) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			String LeftDay = (String) hashMap.get("LeftDay");
			if (LeftDay != null && LeftDay.trim().length() != 0) {
				result += ",剩余时间 ： " + LeftDay;
			}

			String OrderID = (String) hashMap.get("OrderId");
			if (OrderID != null && OrderID.trim().length() != 0) {
				result += ",OrderID ： " + OrderID;
			}

			String Paycode = (String) hashMap.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				result = result + ",Paycode:" + Paycode;
			}
		}
		System.out.println(result);
		this.context.dismissProgressDialog();
	}
}
