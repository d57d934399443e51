/*
 * Re-exports four R.id values as public int constants, each under the name of the field it copies.
 */
package com.talrilio.util;

/**
 * 侵入式添加下拉刷新的id,用来初始化控件的
 */
public final class PullToRefreshIds {

	public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;

	public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;

	public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;

	public static final int pull_to_refresh_updated_at = R.id.pull_to_refresh_updated_at;
}
