/*
 * Builds the lock-screen view and the wallpaper bitmap it shows, both from the values stored in
 * LockSettings. currentWallpaper picks the bitmap by wallpaper mode. Mode 0 decodes a bundled
 * drawable chosen by the stored index, and modes 1 and 2 decode the stored file path, falling back
 * to the bundled drawable. createLockScreenView reads the display size and the other settings,
 * wraps that bitmap in a LiveWallpaperRenderer and picks the view class by lock style. The
 * wallpaper and thumbnail arrays are parallel, so index i in one matches index i in the other.
 */
package com.leon.newphonelock;

import android.content.Context;
import android.graphics.Bitmap;

import com.peltatec.appuilib.LockSettings;
import com.peltatec.appuilib.util.BitmapUtil;
import com.peltatec.appuilib.view.BaseLockView;
import com.peltatec.appuilib.view.LockView;
import com.peltatec.appuilib.view.SimpleLockScreenView;
import com.peltatec.appuilib.wallpaper.WallpaperRenderer;
import com.leon.newphonelock.lwp.LiveWallpaperRenderer;
import com.moonfreeapp.moonphonelock.R;

public class LockScreenFactory {
    public static final String[] weekdayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    public static final String[] monthNames = {"January", "February", "March    ", "April    ", "May     ", "June   ", "July   ", "August  ", "September", "October ", "November", "December"};
    /**
     * Indexed by the stored wallpaper index; it must keep the same length and order as
     * thumbnailResIds, because ThemeActivity walks this array's length and reads thumbnails at the
     * same positions.
     */
    public static final int[] wallpaperResIds = {R.drawable.bg, R.drawable.bg00, R.drawable.bg01, R.drawable.bg02, R.drawable.bg03, R.drawable.bg04, R.drawable.bg05, R.drawable.bg06, R.drawable.bg07, R.drawable.bg08, R.drawable.bg09, R.drawable.bg10, R.drawable.bg11};
    public static final int[] thumbnailResIds = {R.drawable.bg_thumbnail, R.drawable.bg_thumbnail_00, R.drawable.bg_thumbnail_01, R.drawable.bg_thumbnail_02, R.drawable.bg_thumbnail_03, R.drawable.bg_thumbnail_04, R.drawable.bg_thumbnail_05, R.drawable.bg_thumbnail_06, R.drawable.bg_thumbnail_07, R.drawable.bg_thumbnail_08, R.drawable.bg_thumbnail_09, R.drawable.bg_thumbnail_10, R.drawable.bg_thumbnail_11};

    /**
     * Returns null for a mode other than 0, 1 or 2, for mode 1 or 2 with no stored path, or when
     * anything throws, such as an index beyond the array; every Throwable is caught and only
     * printed.
     */
    public static Bitmap currentWallpaper() {
        Bitmap result = null;
        try {
            int wallpaperIndex = LockSettings.getInstance(LockApplication.getContext()).getWallpaperIndex();
            int mode = LockSettings.getInstance(LockApplication.getContext()).getWallpaperMode();
            if (mode == 0) {
                result = BitmapUtil.decodeResource(LockApplication.getContext(), wallpaperResIds[wallpaperIndex]);
            } else if (mode == 1 || mode == 2) {
                String path = LockSettings.getInstance(LockApplication.getContext()).getWallpaperPath();
                // A null path leaves the result null with no bundled fallback; the fallback only
                // applies when a path exists but decoding it yields null.
                if (path != null) {
                    result = BitmapUtil.decodeFile(path);
                    if (result == null) {
                        result = BitmapUtil.decodeResource(LockApplication.getContext(), wallpaperResIds[wallpaperIndex]);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Settings are read fresh on each call, so changes made in the settings screens show up the
     * next time a view is created.
     */
    public static BaseLockView createLockScreenView(Context context) {
        LockSettings settings = LockSettings.getInstance(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        int timeFormat = settings.getTimeFormat();
        int lockStyle = settings.getLockStyle();
        int unlockTipsColor = settings.getUnlockTipsColor();
        int dateTimeColor = settings.getDateTimeColor();

        boolean isUnlockSound = settings.isUnlockSound();
        boolean isUnlockVibrate = settings.isUnlockVibrate();
        String pattern = settings.getSecurityPattern();
        String passcode = settings.getSecurityPasscode();
        String unlockTips = settings.getUnlockTips();

        // The renderer is sized to the full display in pixels, as read above.
        WallpaperRenderer wallpaperRenderer = new LiveWallpaperRenderer(width, height);
        // The bitmap may be null; it is passed on as is.
        wallpaperRenderer.setWallpaper(LockScreenFactory.currentWallpaper());

        BaseLockView lockView;
        // Style 0 gives the simple view; any other stored value gives LockView.
        if (lockStyle == 0) {
            lockView = new SimpleLockScreenView(context);
        } else {
            lockView = new LockView(context, 0);
        }

        // Passcode and pattern may each be null, which SecurityActivity treats as not set.
        lockView.setConfig(wallpaperRenderer, dateTimeColor, unlockTipsColor, unlockTips, passcode, pattern, timeFormat, isUnlockSound, isUnlockVibrate);
        return lockView;
    }
}
