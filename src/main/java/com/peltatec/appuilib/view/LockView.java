/*
 * Lock screen built on a two-page ViewPager laid over a wallpaper preview. It creates the
 * passcode, pattern, default and alternate pages, and LockPagerAdapter picks which of them to show
 * from the credentials and keyboardType stored here. setConfig pushes colours, tips, credentials
 * and feedback flags down to the pages. Lifecycle calls are forwarded to the pages and the
 * preview. The page views and the pager's page-change listener call onUnlock, which releases the
 * lock and plays feedback.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.util.VibrationUtil;
import com.peltatec.appuilib.wallpaper.WallpaperRenderer;

import java.util.Queue;

public class LockView extends BaseLockView implements PointPathListener {
	ViewPager viewPager;
	PasswordPageView passwordPage;
	PatternPageView patternPage;
	AlternatePageView alternatePage;
	DefaultPageView defaultPage;
	WallpaperImageView wallpaperPreview;

	String passwordValue;
	String patternValue;
	boolean unlockSound = true;
	boolean unlockVibrate = true;
	/**
	 * 0 picks defaultPage for page 1; any other value picks alternatePage.
	 */
	int keyboardType = 0;

	public LockView(Context context, int keyboardType) {
		super(context);
		init(null, keyboardType);
	}

	private void init(AttributeSet attrs, int keyboardType) {
		this.keyboardType = keyboardType;
		// Inflate the content of the view from XML
		LayoutInflater.from(getContext()).inflate(LayoutResources.layout_iseven_lock_view, this);
		viewPager = (ViewPager) findViewById(IdResources.lock_viewpager);
		// Touches are copied to the wallpaper preview; returning false leaves them for the pager,
		// so swiping still works.
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				wallpaperPreview.onTouchEvent(event);

				return false;
			}
		});

		wallpaperPreview = (WallpaperImageView) findViewById(IdResources.wallpaper_preview);
		// The adapter reads the page fields set below when it instantiates pages, so they must
		// exist before the pager first lays out.
		viewPager.setAdapter(new LockPagerAdapter(this));
		passwordPage = new PasswordPageView(getContext(), this);
		patternPage = new PatternPageView(getContext(), this);
		alternatePage = new AlternatePageView(getContext(), this);
		defaultPage = new DefaultPageView(getContext(), this);

		// The pager opens on page 1, so page 0 with the credential entry is reached by swiping
		// back to it.
		viewPager.setCurrentItem(1);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// Without a passcode or pattern, leaving the current page unlocks directly
				if (TextUtils.isEmpty(passwordValue) && TextUtils.isEmpty(patternValue))
					onUnlock();
			}

			@Override
			public void onPageScrolled(int index, float progress, int pixels) {
			}

			@Override
			public void onPageScrollStateChanged(int index) {
			}
		});
	}

	@Override
	public void onStart() {
		(keyboardType == 0 ? defaultPage : alternatePage).onStart();
		wallpaperPreview.onStart();
	}

	public void setPage(int index) {
		viewPager.setCurrentItem(index);
	}

	@Override
	public void setConfig(WallpaperRenderer renderer, int dateTimeColor, int unlockTipsColor, String unlockTips, String passcode, String pattern, int timeFormat, boolean unlockSound, boolean unlockVibrate) {
		// LockPagerAdapter reads these when it instantiates page 0, and so does the page-change
		// listener; both null or empty means no credential is required.
		this.passwordValue = passcode;
		this.patternValue = pattern;
		this.unlockSound = unlockSound;
		this.unlockVibrate = unlockVibrate;
		// Both clock pages get the same settings, whichever one is shown.
		alternatePage.setConfig(dateTimeColor, unlockTipsColor, unlockTips, timeFormat);
		defaultPage.setConfig(dateTimeColor, unlockTipsColor, unlockTips, timeFormat);
		patternPage.setPattern(pattern, unlockVibrate);
		passwordPage.setPasscode(passcode, unlockVibrate);
		wallpaperPreview.setLiveTheme(renderer);
	}

	@Override
	public boolean onPathComplete(Queue path) {
		return false;
	}

	@Override
	public void onResume() {
		wallpaperPreview.onResume();
	}

	@Override
	public void onStop() {
		alternatePage.onStop();
		defaultPage.onStop();
		wallpaperPreview.onStop();
	}

	public void onUnlock() {
		// The lock manager takes precedence, and without one the hosting activity is finished;
		// with neither set, nothing is released but the feedback still plays.
		if (lockMgr != null)
			lockMgr.unlock();
		else if (activity != null)
			activity.finish();
		
		if (unlockSound) VibrationUtil.playSound(getContext());
		// The 30 is passed straight to VibrationUtil, a smaller value than the 200 the pages use
		// for wrong entries.
		if (unlockVibrate) VibrationUtil.vibrate(getContext(), 30);
	}
}
