/*
 * Controls where the lock screen lives: showLock removes any current lock view, gives the new one
 * a back-reference to this manager and adds it as a full-screen system window, and hideLock stops
 * and removes it. Screen-on and shown events reach the current view only while one is shown.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Shows one lock view at a time in a full-screen window over everything.
 */
public class LockManager {
	private final WindowManager windowManager;
	private BaseLockView lockView;

	public LockManager(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Replaces the lock view shown, if any, with this one.
	 */
	public void showLock(Context context, BaseLockView view) {
		// Hiding first keeps at most one view in the window manager, since lockView can track only
		// one.
		hideLock();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		view.setLockMgr(this);
		windowManager.addView(view, params);
		lockView = view;
	}

	public void hideLock() {
		if (lockView != null) {
			lockView.onStop();
			windowManager.removeView(lockView);
			lockView = null;
		}
	}

	public void unlock() {
		hideLock();
	}

	public void onScreenOn() {
		if (lockView != null) {
			lockView.onStart();
		}
	}

	public void onLockShown() {
		if (lockView != null) {
			lockView.onResume();
		}
	}
}
