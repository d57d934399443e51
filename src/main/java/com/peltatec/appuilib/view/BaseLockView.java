/*
 * Base layout for lock screens: it keeps the lock manager and host activity that subclasses use to
 * unlock, and declares empty lifecycle and configuration hooks for subclasses to override.
 */
package com.peltatec.appuilib.view;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.peltatec.appuilib.wallpaper.WallpaperRenderer;

public class BaseLockView extends RelativeLayout {
	/**
	 * LockView's onUnlock uses this first and falls back to activity only when it is null.
	 */
	public LockManager lockMgr;
	public Activity activity;
	
	public BaseLockView(Context context) {
		super(context);
	}

	public void onStart() {
		
	}
	
	public void setConfig(WallpaperRenderer renderer, int dateTimeColor, int unlockTipsColor, String unlockTips, String passcode, String pattern, int timeFormat, boolean unlockSound, boolean unlockVibrate) {
	}
	
	public void onResume() {
	}
	
	public void onStop() {
	}
	
	public void setActivityInstance(Activity activity) {
		this.activity = activity;
	}
	
	public void setLockMgr(LockManager lockMgr) {
		this.lockMgr = lockMgr;
	}
}
