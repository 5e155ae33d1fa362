/*
 * Cocos2d-x activity that loads the native game library and sets up the billing SDK. onCreate
 * stores itself, its context and an IAPListener in static fields, then passes the app info to the
 * Purchase singleton and initialises it. orderBomb relies on those fields, so orders work only
 * after onCreate has run. Orders are posted to the main looper, and code1 keeps the last paycode
 * for IAPListener's failure handling.
 */
package com.dratebex.legend;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class legend214 extends Cocos2dxActivity {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	private static IAPListener mListener;
	public static Context mContext;
	public static legend214 intence;
	public static Purchase purchase;
	public static OnPurchaseListener purchaseListener;
	static String code1;

	private boolean isExit = false;
	AudioManager audio;
	
	static{
		// Loads the native game library once, when the class is first initialised, which is before
		// onCreate.
		System.loadLibrary("game");
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intence = this;
		IAPHandler iapHandler  = new IAPHandler(this);
		mContext = this;
		mListener = new IAPListener(this, iapHandler);
	    
		purchase = Purchase.getInstance();  
		// setAppInfo and init sit in separate try blocks, so a failure in the first is only
		// printed and init is still attempted.
		try {            
			purchase.setAppInfo(APPID, APPKEY);  
			} catch (Exception e1) {        
				e1.printStackTrace(); 
			} 

		try {
			purchase.init(mContext, mListener);
		} catch (Exception e) {           
			e.printStackTrace();      
		}
	}
	
	public static void orderBomb(final String payCode){
		// Posting to the main looper makes the order run on the UI thread, whatever thread calls
		// orderBomb.
		Handler mainHandler = new Handler(Looper.getMainLooper());   
		mainHandler.post(new Runnable() {                    
			@Override             
			public void run() {  
				try {   
					purchase.order(mContext, payCode , mListener);  
					// code1 is set only after order returns without throwing, so a failed call
					// leaves the previous paycode in place.
					code1 = payCode; 
				} catch (Exception e) {        
					e.printStackTrace();  
					
				}         
			} 
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Demo1 resume");
	}

	/**
	 * 应用重新开始（包括最小化后重新打开）
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("Demo1 onRestart");
	}

	/**
	 * 应用暂停（包括最小化）
	 */
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("Demo1 onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("Demo1 onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	/**
	 * Left empty; IAPListener calls it after unsubscribe and query results.
	 */
	public void dismissProgressDialog() {
	}
	
}
