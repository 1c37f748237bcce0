/*
 * Stand-in for the cocos2d-x engine's activity. The engine and the game itself are C++ in the
 * native library "game", which is not part of this project; this only shows the view that
 * onCreateView() builds.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
