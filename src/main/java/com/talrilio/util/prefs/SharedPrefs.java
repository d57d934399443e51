/*
 * Reads and writes string preferences in a private preferences file named after the app's package.
 * getInstance keeps the first Context it is given for as long as the class stays loaded. Each call
 * reopens the preferences by that name, and putString writes synchronously through commit.
 */
package com.talrilio.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类
 */
public class SharedPrefs {

	private Context context;
	private final String packageName;
	private static SharedPrefs instance;
	
	private SharedPrefs(Context context) {
		this.context = context;
		packageName = context.getPackageName();
	}
	
	public static SharedPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPrefs(context);
		}
		return instance;
	}
	
	public String getString(String key, String defaultValue) {
		SharedPreferences p = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		return p.getString(key, defaultValue);
	}
	
	public void putString(String key, String value) {
		SharedPreferences p = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
