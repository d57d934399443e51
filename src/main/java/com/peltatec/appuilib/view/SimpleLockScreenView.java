/*
 * Shows a lock screen of wallpaper, clock and a slider, and runs the unlock flow that follows it.
 * A touch listener moves the slider, and only a release at the far end calls onSlideEnd. That
 * shows the passcode layout if a passcode is set, else the pattern layout if a pattern is set,
 * else unlocks at once. A matching pattern path comes back through onPathComplete and unlocks. The
 * clock is redrawn by a self-rescheduling tick on the handler, which onStart (also run on attach)
 * starts and onStop removes. setConfig supplies the secrets and feedback flags, so it should run
 * before the user can slide.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltatec.appuilib.AnimationResources;
import com.peltatec.appuilib.DrawableResources;
import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.util.VibrationUtil;
import com.peltatec.appuilib.wallpaper.WallpaperRenderer;

import java.util.Queue;

/**
 * Lock style 0: wallpaper, clock and a slider. Sliding to the end unlocks when no secret is set,
 * else shows the keypad (passcode) or a pattern view (pattern).
 */
public class SimpleLockScreenView extends BaseLockView implements PointPathListener {
	/**
	 * Passcode entry in progress; cancelInput resets it to null along with the dots.
	 */
	String inputPasscode;
	/**
	 * Null or empty means no passcode. It is checked before the pattern, so when both are set the
	 * passcode wins.
	 */
	String passcode;
	/**
	 * Compared with the pattern path joined into one string, for example "123".
	 */
	String pattern;
	GridView keypad;
	/**
	 * Both flags stay on until setConfig replaces them; they gate the unlock sound and every
	 * vibration.
	 */
	boolean unlockSound = true;
	boolean unlockVibrate = true;
	int timeFormat = 1;

	WallpaperImageView wallpaperView;
	View mainLayout;
	View passcodeLayout;
	View patternLayout;
	PatternView patternView;
	View sliderTrack;
	View slider;
	TextView timeText, weekText, dateText, tipsText;
	LinearLayout dots;

	/**
	 * Raw screen x at ACTION_DOWN; every slide offset is measured from it.
	 */
	private float slideStartX;

	private final Handler handler = new Handler();

	/**
	 * Shows the time and then reposts itself, so one run keeps the clock going until removed from
	 * the handler.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			DefaultPageView.showTime(timeText, weekText, dateText, timeFormat);
			// Waits until the next multiple of 60000 ms since the epoch. For example, 45300 ms
			// past it gives 14700 ms, so the clock changes on the minute.
			handler.postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
		}
	};

	public SimpleLockScreenView(Context context) {
		super(context);
		// Inflates into this view itself, so the lookups below find the children directly.
		LayoutInflater.from(context).inflate(LayoutResources.layout_isix_lock_view, this);
		wallpaperView = (WallpaperImageView) findViewById(IdResources.live_wallpaper_view);
		mainLayout = findViewById(IdResources.unlock_main_layout);
		passcodeLayout = findViewById(IdResources.isix_passcode_layout);
		patternLayout = findViewById(IdResources.isix_pattern_layout);
		patternView = (PatternView) findViewById(IdResources.isix_pattern_view);
		keypad = (GridView) findViewById(IdResources.isix_keyboard);
		sliderTrack = findViewById(IdResources.unlock_block_layout);
		slider = findViewById(IdResources.unlock_block);
		timeText = (TextView) findViewById(IdResources.lock_time);
		weekText = (TextView) findViewById(IdResources.lock_week);
		dateText = (TextView) findViewById(IdResources.lock_month);
		tipsText = (TextView) findViewById(IdResources.isix_unlock_tips);

		dots = new LinearLayout(context);
		// 17 dp in pixels, truncated; at density 2 that is 34 px per dot, with 34 px margins on
		// each side.
		int size = (int) (17 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < 4; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size, size, size, size);
			dots.addView(new ImageView(context), params);
		}
		((LinearLayout) passcodeLayout).addView(dots, 0);
		// Starts with all four dots empty.
		setInputPasscode(null);

		keypad.setAdapter(new KeypadAdapter(this));
		// Finished pattern paths are reported back through onPathComplete.
		patternView.setPointPathListener(this);
		findViewById(IdResources.isix_btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelInput();
			}
		});
		slider.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onSlide(event);
			}
		});
	}

	/**
	 * Besides storing the secrets and flags, it colours the texts and shows the time at once,
	 * without waiting for the next tick.
	 */
	@Override
	public void setConfig(WallpaperRenderer renderer, int dateTimeColor, int unlockTipsColor, String unlockTips,
			String passcode, String pattern, int timeFormat, boolean unlockSound, boolean unlockVibrate) {
		this.passcode = passcode;
		this.pattern = pattern;
		this.timeFormat = timeFormat;
		this.unlockSound = unlockSound;
		this.unlockVibrate = unlockVibrate;
		wallpaperView.setLiveTheme(renderer);
		timeText.setTextColor(dateTimeColor);
		weekText.setTextColor(dateTimeColor);
		dateText.setTextColor(dateTimeColor);
		tipsText.setTextColor(unlockTipsColor);
		tipsText.setText(unlockTips);
		DefaultPageView.showTime(timeText, weekText, dateText, timeFormat);
	}

	/**
	 * Moves the slider with the finger along its track; released at the end, it opens the lock
	 * or its secret input, released short, it goes back.
	 */
	boolean onSlide(MotionEvent event) {
		// Furthest translation the slider may take: track 300 px and slider 60 px give 240. If the
		// track is no wider than the slider, end is 0 or less, and any release counts as the end.
		float end = sliderTrack.getWidth() - slider.getWidth();
		// Clamped to 0..end, so a move of 250 px right gives 240 and a move 20 px left gives 0.
		// The value is computed on DOWN too but not used there.
		float offset = Math.max(0, Math.min(end, event.getRawX() - slideStartX));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			slideStartX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			slider.setTranslationX(offset);
			break;
		case MotionEvent.ACTION_UP:
			// Snaps back on every release, whether it unlocks or not.
			slider.setTranslationX(0);
			// A release at 239 of 240 px does nothing.
			if (offset >= end) {
				onSlideEnd();
			}
			break;
		}
		// Returning true claims the gesture, so MOVE and UP keep arriving here.
		return true;
	}

	private void onSlideEnd() {
		if (!TextUtils.isEmpty(passcode)) {
			mainLayout.setVisibility(GONE);
			passcodeLayout.setVisibility(VISIBLE);
		} else if (!TextUtils.isEmpty(pattern)) {
			mainLayout.setVisibility(GONE);
			patternLayout.setVisibility(VISIBLE);
		} else {
			unlock();
		}
	}

	/**
	 * Gives the feedback first, then closes through lockMgr if there is one, else finishes the
	 * activity. If both are null, nothing closes.
	 */
	private void unlock() {
		vibrate(30);
		onUnlock();
		if (lockMgr != null) {
			lockMgr.unlock();
		} else if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * Fills one dot for each digit entered.
	 */
	void setInputPasscode(String input) {
		// A null input counts as 0 digits. Two digits fill the first two dots; four or more fill
		// all of them.
		int count = input == null ? 0 : input.length();
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(
					i < count ? DrawableResources.white_point_sel : DrawableResources.white_point_nor);
		}
	}

	/**
	 * Leaves the secret input and goes back to the slider.
	 */
	void cancelInput() {
		inputPasscode = null;
		setInputPasscode(null);
		// Clears any half-drawn path so that the pattern view starts empty next time.
		patternView.clearPath();
		passcodeLayout.setVisibility(GONE);
		patternLayout.setVisibility(GONE);
		mainLayout.setVisibility(VISIBLE);
	}

	/**
	 * The listener may be null. The 200 ms buzz still depends on unlockVibrate.
	 */
	void shake(View view, Animation.AnimationListener listener) {
		Animation anim = AnimationUtils.loadAnimation(getContext(), AnimationResources.input_error_anim);
		anim.setAnimationListener(listener);
		view.startAnimation(anim);
		vibrate(200);
	}

	void vibrate(int milliseconds) {
		if (unlockVibrate) {
			VibrationUtil.vibrate(getContext(), milliseconds);
		}
	}

	/**
	 * The unlock feedback; closing the lock is the caller's part.
	 */
	void onUnlock() {
		if (unlockSound) {
			VibrationUtil.playSound(getContext());
		}
	}

	@Override
	public boolean onPathComplete(Queue path) {
		// Elements are joined by their toString with no separator, so points 1, 2 and 3 give
		// "123". A null pattern never matches, so the view shakes.
		if (TextUtils.join("", path).equals(pattern)) {
			unlock();
			return true;
		}
		shake(patternView, null);
		return false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the clock and wallpaper on attach, so the host need not call onStart first.
		onStart();
	}

	@Override
	public void onStart() {
		// Removing the tick first keeps only one pending tick when onStart runs twice, on attach
		// and from the host.
		handler.removeCallbacks(tick);
		// Runs once now to draw the time and schedule the next minute.
		tick.run();
		wallpaperView.onStart();
	}

	@Override
	public void onResume() {
		wallpaperView.onResume();
	}

	@Override
	public void onStop() {
		// Stops the clock; nothing redraws it until onStart runs again.
		handler.removeCallbacks(tick);
		wallpaperView.onStop();
	}
}
