// Stand-in for the Cocos2d-x engine's activity; the engine and its renderer are not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context sContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// Content is a bare view with no renderer, unlike the Cocos2d-x activity.
		setContentView(new Cocos2dxGLSurfaceView(this));
	}

	public static Context getContext() {
		return sContext;
	}
}
