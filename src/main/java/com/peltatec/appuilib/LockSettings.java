/*
 * Stores the lock screen's settings as key-value pairs in the private shared-preferences file
 * named settings, with one typed setter and getter per key. Every setter opens an editor, puts one
 * value and calls commit, which writes synchronously before returning, so each key is saved
 * separately. Getters read straight from the preferences and fall back to a built-in default when
 * a key was never written. getInstance hands out one shared object, but the public constructor
 * lets callers make more, all backed by the same file.
 */
package com.peltatec.appuilib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class LockSettings
{
	private SharedPreferences	preferences;
	private Context			 context;
	private static LockSettings instance;

	/**
	 * The shared instance is built from the first context passed in; later calls return that same
	 * object and ignore their argument.
	 */
	public static LockSettings getInstance(Context context)
	{
		if (instance == null)
			instance = new LockSettings(context);
		return instance;
	}

	public LockSettings(Context context)
	{
		this.context = context;
		preferences = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public void setLockStyle(int style)
	{
		Editor editor = preferences.edit();
		editor.putInt("lock_style", style);
		// commit returns whether the write succeeded, but that result is dropped here and in every
		// other setter.
		editor.commit();
	}

	public void setWallpaperPath(String path)
	{
		Editor editor = preferences.edit();
		editor.putString("wallpaper_path", path);
		editor.commit();
	}

	public void setLockEnable(boolean flag)
	{
		Editor editor = preferences.edit();
		editor.putBoolean("lock_enable", flag);
		editor.commit();
	}

	/**
	 * Defaults to true, so the lock counts as enabled until false is stored through setLockEnable.
	 */
	public boolean isLockEnable()
	{
		return preferences.getBoolean("lock_enable", true);
	}

	public int getLockStyle()
	{
		return preferences.getInt("lock_style", 1);
	}

	public void setTimeFormat(int value)
	{
		Editor editor = preferences.edit();
		editor.putInt("time_format", value);
		editor.commit();
	}

	public void setUnlockTips(String tips)
	{
		Editor editor = preferences.edit();
		editor.putString("unlock_tips", tips);
		editor.commit();
	}

	public void setUnlockSound(boolean flag)
	{
		Editor editor = preferences.edit();
		editor.putBoolean("unlock_sound", flag);
		editor.commit();
	}

	public int getTimeFormat()
	{
		return preferences.getInt("time_format", 1);
	}

	public void setWallpaperMode(int mode)
	{
		Editor editor = preferences.edit();
		editor.putInt("wallpaper_mode", mode);
		editor.commit();
	}

	public void setSecurityPasscode(String passcode)
	{
		Editor editor = preferences.edit();
		editor.putString("security_passcode", passcode);
		editor.commit();
	}

	public void setUnlockVibrate(boolean flag)
	{
		Editor editor = preferences.edit();
		editor.putBoolean("unlock_vibrate", flag);
		editor.commit();
	}

	public void setUnlockTipsColor(int color)
	{
		Editor editor = preferences.edit();
		editor.putInt("unlock_tips_color", color);
		editor.commit();
	}

	public void setSecurityPattern(String pattern)
	{
		Editor editor = preferences.edit();
		editor.putString("security_pattern", pattern);
		editor.commit();
	}

	public void setFirstTime(boolean flag)
	{
		Editor editor = preferences.edit();
		editor.putBoolean("first_time", flag);
		editor.commit();
	}

	public boolean isUnlockSound()
	{
		return preferences.getBoolean("unlock_sound", true);
	}

	public void setWallpaperIndex(int index)
	{
		Editor editor = preferences.edit();
		editor.putInt("wallpaper_index", index);
		editor.commit();
	}

	public boolean isUnlockVibrate()
	{
		return preferences.getBoolean("unlock_vibrate", true);
	}

	public void markRated()
	{
		Editor editor = preferences.edit();
		editor.putBoolean("rate", true);
		editor.commit();
	}

	public void setSecurityType(int isUsePassword)
	{
		Editor editor = preferences.edit();
		editor.putInt("security_type", isUsePassword);
		editor.commit();
	}

	public void setDateTimeColor(int color)
	{
		Editor editor = preferences.edit();
		editor.putInt("date_time_color", color);
		editor.commit();
	}

	public boolean isRated()
	{
		return preferences.getBoolean("rate", false);
	}

	public int getWallpaperMode()
	{
		return preferences.getInt("wallpaper_mode", 0);
	}

	public String getWallpaperPath()
	{
		// Returns null when no path has been saved, as the passcode and pattern getters also do,
		// so callers must handle null.
		return preferences.getString("wallpaper_path", null);
	}

	/**
	 * A stored unlock_tips value always wins. Otherwise the default follows the lock style: style
	 * 0 gives "slide to unlock", while style 1, or any other style such as 2, gives ">slide to
	 * unlock". The style default of 1 read here matches the one in getLockStyle.
	 */
	public String getUnlockTips()
	{
		String tips = ">slide to unlock";
		int lockStyle = preferences.getInt("lock_style", 1);
		if (lockStyle == 1)
			tips = ">slide to unlock";
		else if (lockStyle == 0)
			tips = "slide to unlock";
		return preferences.getString("unlock_tips", tips);
	}

	public int getUnlockTipsColor()
	{
		// 0xffbebebe, and 0xffffffff in getDateTimeColor, have the top bit set, so Java stores
		// them as negative ints; 0xffffffff equals -1.
		return preferences.getInt("unlock_tips_color", 0xffbebebe);
	}

	public int getWallpaperIndex()
	{
		return preferences.getInt("wallpaper_index", 0);
	}

	public boolean isFirstTime()
	{
		return preferences.getBoolean("first_time", true);
	}

	public String getSecurityPasscode()
	{
		return preferences.getString("security_passcode", null);
	}

	public String getSecurityPattern()
	{
		return preferences.getString("security_pattern", null);
	}

	public int getDateTimeColor()
	{
		return preferences.getInt("date_time_color", 0xffffffff);
	}
}
