/*
 * Draws the wallpaper through a renderer that is given later. Until setLiveTheme supplies one,
 * onDraw draws nothing. onStart and onResume only ask for a redraw, and onStop does nothing.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.peltatec.appuilib.wallpaper.WallpaperRenderer;

/**
 * Shows the wallpaper that its renderer draws.
 */
public class WallpaperImageView extends View {
	private WallpaperRenderer renderer;

	public WallpaperImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLiveTheme(WallpaperRenderer renderer) {
		this.renderer = renderer;
		// Redraws at once so that a new renderer shows without waiting for another invalidation.
		invalidate();
	}

	public void onStart() {
		invalidate();
	}

	public void onResume() {
		invalidate();
	}

	public void onStop() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderer != null) {
			renderer.draw(canvas);
		}
	}
}
