/*
 * Re-exports the two R.layout values as public int constants.
 */
package com.talrilio.util;

/**
 * 布局id
 */
public final class LayoutIds {

	public static final int main = R.layout.main;
	
	public static final int pull_to_refresh_footer = R.layout.pull_to_refresh_footer;
}
