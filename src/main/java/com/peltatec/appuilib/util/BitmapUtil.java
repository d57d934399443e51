package com.peltatec.appuilib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes bitmaps; each call returns null when the source cannot be decoded.
 */
public class BitmapUtil {

	/**
	 * Resources are decoded for the screen density, so the bitmap may be scaled from the
	 * drawable's pixels.
	 */
	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
