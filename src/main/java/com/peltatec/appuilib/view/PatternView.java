package com.peltatec.appuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltatec.appuilib.DrawableResources;

import java.util.LinkedList;

/**
 * Nine dots in a 3x3 grid, numbered 1-9 row by row; a pattern is drawn by touching across them.
 * When the finger lifts, the listener gets the dots in drawn order and decides whether the path
 * stays drawn.
 */
public class PatternView extends View {
	final LinkedList<Integer> path = new LinkedList<Integer>();

	private final Drawable dotNormal;
	private final Drawable dotSelected;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PointPathListener listener;

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotNormal = getResources().getDrawable(DrawableResources.pattern_dot_normal);
		dotSelected = getResources().getDrawable(DrawableResources.pattern_dot_selected);
		linePaint.setColor(0xccffffff);
		linePaint.setStrokeWidth(6f * getResources().getDisplayMetrics().density);
	}

	public void setPointPathListener(PointPathListener listener) {
		this.listener = listener;
	}

	public void clearPath() {
		path.clear();
		invalidate();
	}

	private float centerX(int dot) {
		// Dot n sits at column (n-1)%3 and row (n-1)/3, in the middle of its third; e.g. dot 6 on
		// a 300x300 view is at (250, 150).
		return ((dot - 1) % 3 + 0.5f) * getWidth() / 3f;
	}

	private float centerY(int dot) {
		return ((dot - 1) / 3 + 0.5f) * getHeight() / 3f;
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) / 9f;
	}

	/**
	 * The dot under the point, or 0 when the point is beside every dot.
	 */
	private int dotAt(float x, float y) {
		for (int dot = 1; dot <= 9; dot++) {
			// A touch counts within 1.5 radii; e.g. 300 wide gives a radius of 33.3 and a 50-pixel
			// hit circle, so neighbours 100 apart just meet and the lower number wins at the
			// midpoint.
			if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= radius() * 1.5f) {
				return dot;
			}
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clearPath();
			// continues as a move
		case MotionEvent.ACTION_MOVE:
			int dot = dotAt(event.getX(), event.getY());
			// Each dot is taken once; crossing a dot already in the path adds nothing.
			if (dot != 0 && !path.contains(dot)) {
				path.add(dot);
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			// An empty path is left as is. Without a listener the path is cleared; otherwise the
			// listener's answer decides.
			if (!path.isEmpty() && (listener == null || !listener.onPathComplete(path))) {
				clearPath();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 1; i < path.size(); i++) {
			canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)),
					centerX(path.get(i)), centerY(path.get(i)), linePaint);
		}
		int r = (int) radius();
		for (int dot = 1; dot <= 9; dot++) {
			Drawable d = path.contains(dot) ? dotSelected : dotNormal;
			d.setBounds((int) centerX(dot) - r, (int) centerY(dot) - r, (int) centerX(dot) + r, (int) centerY(dot) + r);
			d.draw(canvas);
		}
	}
}
