/*
 * Holds the chosen colour as hue, saturation and value. onSizeChanged lays out the square and the
 * bar inside a margin, onDraw paints both with gradients and marks the current values, and
 * onTouchEvent turns touch positions back into hue, saturation or value and reports the result.
 * setColor loads a colour from outside and reports it only when asked.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour by touch: a saturation/value square for the current hue, and a hue bar on its
 * right. Every change is reported to the listener.
 */
public class ColorPickerView extends View {

	private static final float PADDING_DP = 6f;
	private static final float HUE_BAR_WIDTH_DP = 30f;
	private static final float SPACING_DP = 10f;

	private final float density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF satValRect = new RectF();
	private final RectF hueRect = new RectF();

	/**
	 * Hue is in degrees from 0 to 360, saturation and value from 0 to 1; value 0 makes the
	 * starting colour black.
	 */
	private float hue = 360f;
	private float sat = 0f;
	private float val = 0f;
	/** The part the current gesture started in: the square, the hue bar, or neither. */
	private RectF touchedRect;
	private ColorPickerListener listener;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		trackerPaint.setStyle(Paint.Style.STROKE);
		trackerPaint.setStrokeWidth(2f * density);
		trackerPaint.setColor(Color.WHITE);
	}

	/**
	 * The margin the drawing keeps from each edge of the view.
	 */
	public float getDrawingOffset() {
		return PADDING_DP * density;
	}

	public void setOnColorChangedListener(ColorPickerListener listener) {
		this.listener = listener;
	}

	/**
	 * The HSV split drops alpha, and getColor rebuilds colours fully opaque, so a translucent
	 * colour is reported back as opaque after any touch.
	 */
	public void setColor(int color, boolean report) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hue = hsv[0];
		sat = hsv[1];
		val = hsv[2];
		if (report && listener != null) {
			listener.onColorChanged(color);
		}
		invalidate();
	}

	private int getColor() {
		return Color.HSVToColor(new float[] {hue, sat, val});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		float offset = getDrawingOffset();
		float hueWidth = HUE_BAR_WIDTH_DP * density;
		hueRect.set(w - offset - hueWidth, offset, w - offset, h - offset);
		// The square takes the width left of the bar, minus the spacing; the square and the bar
		// span the same height inside the margin.
		satValRect.set(offset, offset, hueRect.left - SPACING_DP * density, h - offset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A vertical white-to-black gradient multiplied by a horizontal white-to-pure-hue one
		// gives white at the top left, the pure hue at the top right and black along the bottom.
		Shader valShader = new LinearGradient(0, satValRect.top, 0, satValRect.bottom,
				Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		Shader satShader = new LinearGradient(satValRect.left, 0, satValRect.right, 0,
				Color.WHITE, Color.HSVToColor(new float[] {hue, 1f, 1f}), Shader.TileMode.CLAMP);
		paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(satValRect, paint);

		// Seven stops from 360 down to 0 degrees, 60 apart, put hue 360 at the top of the bar and
		// 0 at the bottom, matching the marker: e.g. hue 180 lands halfway down.
		int[] hues = new int[7];
		for (int i = 0; i < hues.length; i++) {
			hues[i] = Color.HSVToColor(new float[] {360f - i * 60f, 1f, 1f});
		}
		paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);
		paint.setShader(null);

		canvas.drawCircle(satValRect.left + sat * satValRect.width(),
				satValRect.top + (1f - val) * satValRect.height(), 5f * density, trackerPaint);
		float hueY = hueRect.top + (1f - hue / 360f) * hueRect.height();
		canvas.drawRect(hueRect.left, hueY - density, hueRect.right, hueY + density, trackerPaint);
	}

	private static float fraction(float position, float start, float length) {
		return Math.max(0f, Math.min(1f, (position - start) / length));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only the down event picks the part, so a drag that wanders out keeps editing the
			// same part, clamped by fraction to its edge.
			touchedRect = satValRect.contains(x, y) ? satValRect : hueRect.contains(x, y) ? hueRect : null;
		}
		// Returning false when the gesture began outside both parts declines it; an up event
		// changes nothing but is still consumed.
		if (touchedRect == null || event.getAction() == MotionEvent.ACTION_UP) {
			return touchedRect != null;
		}
		if (touchedRect == satValRect) {
			sat = fraction(x, satValRect.left, satValRect.width());
			val = 1f - fraction(y, satValRect.top, satValRect.height());
		} else {
			hue = 360f * (1f - fraction(y, hueRect.top, hueRect.height()));
		}
		if (listener != null) {
			listener.onColorChanged(getColor());
		}
		invalidate();
		return true;
	}
}
