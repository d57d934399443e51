/*
 * Re-exports R.string values as public int constants, each constant keeping the exact name of the
 * field it copies, so a renamed or removed field breaks compilation here.
 */
package com.talrilio.util;

/**
 * 字符串id
 */
public final class StringIds {

	public static final int hello = R.string.hello;
	
	public static final int ok = R.string.ok;
	
	public static final int cancel = R.string.cancel;
	
	public static final int prompt = R.string.prompt;
	
	public static final int sure_to_exit = R.string.sure_to_exit;
	
	/**
	 * The next six constants share the pull_to_refresh_ prefix with the ids in PullToRefreshIds
	 * and are kept together.
	 */
	public static final int pull_to_refresh_pull = R.string.pull_to_refresh_pull;
	
	public static final int pull_to_refresh_release = R.string.pull_to_refresh_release;
	
	public static final int pull_to_refresh_refreshing = R.string.pull_to_refresh_refreshing;
	
	public static final int pull_to_refresh_tap = R.string.pull_to_refresh_tap;
	
	public static final int pull_to_refresh_update = R.string.pull_to_refresh_update;
	
	public static final int pull_to_refresh_more = R.string.pull_to_refresh_more;
	
	public static final int zip_not_enough_space = R.string.zip_not_enough_space;
	
	/**
	 * The next three constants form a group whose names follow the same china_ prefix.
	 */
	public static final int china_mobile = R.string.china_mobile;
	
	public static final int china_unicom = R.string.china_unicom;
	
	public static final int china_telecom = R.string.china_telecom;
	
	public static final int str_yes = R.string.str_yes;
	
	public static final int str_later = R.string.str_later;
}
