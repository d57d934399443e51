/*
 * Shows one colour: setColor stores it and schedules a redraw, and onDraw fills the whole canvas
 * with it, so the swatch is opaque black until a colour is set.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swatch filled with its colour.
 */
public class ColorPickerPanelView extends View {
	private int color = 0xff000000;

	public ColorPickerPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(color);
	}
}
