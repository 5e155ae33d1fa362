/*
 * Cocos2d-x activity that gives its main-thread Handler to JniTestHelper on creation, so
 * SHOW_DIALOG messages sent by showTipDialog arrive in that handler.
 */
package com.dratebex.legend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MenuActiviy extends Cocos2dxActivity {
	public static final int ISNET = 0;
	public static final int SHOW_DIALOG = 1;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ISNET:
				break;
			case SHOW_DIALOG:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("\ufffd\ufffd\ufffd\ufffd");
		JniTestHelper.init(mHandler);

	}
	
}
