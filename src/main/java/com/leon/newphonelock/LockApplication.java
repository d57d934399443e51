/*
 * Keeps the running Application object in a static field from onCreate onward, so getContext can
 * hand it out as a process-wide Context.
 */
package com.leon.newphonelock;

import android.app.Application;
import android.content.Context;

public class LockApplication  extends Application {
	private static LockApplication instance;
	

	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();	
	}
	
}
