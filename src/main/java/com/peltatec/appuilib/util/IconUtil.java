package com.peltatec.appuilib.util;

import com.peltatec.appuilib.DrawableResources;

public class IconUtil {

	/**
	 * The placeholder for an app image until its remote image is loaded: type 0 is an icon, type
	 * 1 a promotion image, any other type has none (0).
	 */
	public static int getDefaultIcon(int iconType) {
		if (iconType == 0) {
			return DrawableResources.app_icon_default;
		} else if (iconType == 1) {
			return DrawableResources.app_promotion_big_img_default;
		}
		// Passing 0 to setImageResource leaves the image empty.
		return 0;
	}
}
