package com.peltatec.appuilib.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws the lock screen's wallpaper.
 */
public interface WallpaperRenderer {
	void setWallpaper(Bitmap wallpaper);

	/**
	 * Called from WallpaperImageView.onDraw on every redraw.
	 */
	void draw(Canvas canvas);
}
