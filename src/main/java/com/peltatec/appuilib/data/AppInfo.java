package com.peltatec.appuilib.data;

/**
 * A recommended app: iconName names a bundled drawable, iconUrl the remote image, iconType says
 * which placeholder it uses (see IconUtil).
 */
public class AppInfo {
	public String packageName;
	public String name;
	public String description;
	public String iconName;
	public int iconType;
	/**
	 * Left null by parseApps when the item has no iconUrl, unlike the other strings, which default
	 * to empty.
	 */
	public String iconUrl;
}
