package com.leon.newphonelock;

/**
 * A built-in wallpaper in the grid: its thumbnail and its name.
 */
public class WallpaperItem {
    /**
     * Drawable resource id handed to setImageResource for the grid cell.
     */
    final int thumbnailResId;
    final String name;

    public WallpaperItem(int thumbnailResId, String name) {
        this.thumbnailResId = thumbnailResId;
        this.name = name;
    }
}
