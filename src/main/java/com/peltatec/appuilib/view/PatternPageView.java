/*
 * Pattern entry page of LockView. It listens to its PatternView for finished paths, turns each
 * path into a digit string and compares it with the pattern stored by setPattern. A match unlocks
 * through the host. A miss shows the tips text, plays the error animation, optionally vibrates and
 * clears the drawn path. The cancel button returns the pager to page 1.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltatec.appuilib.AnimationResources;
import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.util.VibrationUtil;

import java.util.Iterator;
import java.util.Queue;

public class PatternPageView extends RelativeLayout implements
		View.OnClickListener, PointPathListener {
	PatternView patternView;
	TextView tipsText;
	LockView host;
	String pattern;

	boolean vibrateOnError = true;
	
	public PatternPageView(Context context, LockView host) {
		super(context);
		LayoutInflater.from(context).inflate(
				LayoutResources.layout_iseven_page_pattern, this);
		this.host = host;
		initViews();
		bindListeners();
	}

	private void initViews() {
		patternView = (PatternView) findViewById(IdResources.page_pattern_view);
		tipsText = (TextView) findViewById(IdResources.page_pattern_tips);
	}

	private void bindListeners() {
		findViewById(IdResources.page_pattern_cancel).setOnClickListener(this);
		patternView.setPointPathListener(this);
	}

	public void onError() {
		// The tips text becomes visible on the first error, and nothing here hides it again.
		tipsText.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				AnimationResources.input_error_anim);
		patternView.startAnimation(anim);
		if (vibrateOnError) VibrationUtil.vibrate(getContext(), 200);
	}
	
	public void setPattern(String pattern, boolean vibrateOnError) {
		this.pattern = pattern;
		this.vibrateOnError = vibrateOnError;
	}

	@Override
	public boolean onPathComplete(Queue path) {
		// The queue is raw, so each element is cast to Integer, and any other element type throws
		// ClassCastException.
		Iterator iterator = path.iterator();
		String drawn = "";

		// Points are joined in queue order without separators, so a path of 1, 2, 5 gives "125".
		while (iterator.hasNext())
			drawn = drawn + ((Integer) iterator.next()).toString();

		// A null pattern never matches, so every path then fails.
		if (drawn.equals(pattern))
			host.onUnlock();
		else {
			onError();
			resetPattern();
		}

		return false;
	}

	public void onClick(View view) {
		if (view.getId() == IdResources.page_pattern_cancel)
			host.setPage(1);
	}

	public void resetPattern() {
		patternView.setPointPathListener(this);
		patternView.invalidate();
		patternView.clearPath();
	}
}
