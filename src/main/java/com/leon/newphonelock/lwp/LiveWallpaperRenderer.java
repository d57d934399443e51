/*
 * Renders one bitmap onto a fixed-size screen in centre-crop fashion: setWallpaper stores the
 * bitmap, and each draw call scales it to cover the whole screen and trims the excess evenly from
 * both sides.
 */
package com.leon.newphonelock.lwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.peltatec.appuilib.wallpaper.WallpaperRenderer;

/**
 * Draws the wallpaper scaled to cover a screen of the given size, centred; without a wallpaper
 * the screen is plain black.
 */
public class LiveWallpaperRenderer implements WallpaperRenderer {
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap wallpaper;

    public LiveWallpaperRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setWallpaper(Bitmap wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public void draw(Canvas canvas) {
        if (wallpaper == null) {
            canvas.drawColor(Color.BLACK);
            return;
        }
        // The larger of the two ratios makes the image cover both dimensions; e.g. a 1000x1000
        // bitmap on a 720x1280 screen gets scale 1.28, becoming 1280x1280 with left at -280 and
        // top at 0.
        float scale = Math.max((float) width / wallpaper.getWidth(), (float) height / wallpaper.getHeight());
        float scaledWidth = wallpaper.getWidth() * scale;
        float scaledHeight = wallpaper.getHeight() * scale;
        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;
        canvas.drawBitmap(wallpaper, null, new RectF(left, top, left + scaledWidth, top + scaledHeight), paint);
    }
}
