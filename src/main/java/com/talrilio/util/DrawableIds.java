/*
 * Re-exports three R.drawable values as public int constants for use elsewhere.
 */
package com.talrilio.util;

public final class DrawableIds {

	public static final int drop = R.drawable.drop;

	public static final int icon_google_plus = R.drawable.icon_google_plus;

	public static final int pull_to_refresh_header_background = R.drawable.pull_to_refresh_header_background;
}
