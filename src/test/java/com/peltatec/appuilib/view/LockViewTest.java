/*
 * Robolectric tests for LockView, with its clock, passcode and pattern pages, and for
 * SimpleLockScreenView, with its slider, keypad and pattern. Each view gets fixed colours, tips
 * and secrets, is attached through LockManager, then driven by taps, slides or pattern paths drawn
 * by touch. A view counts as unlocked once the shadow window manager no longer holds it. Wrong
 * secrets are checked through shake animations, vibration time and cleared input.
 */
package com.peltatec.appuilib.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.newphonelock.lwp.LiveWallpaperRenderer;
import com.peltatec.appuilib.DrawableResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockViewTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * One manager per test instance; every view shown in a test is attached through it.
	 */
	private final LockManager manager = new LockManager(app);

	/**
	 * Configured as LockScreenFactory configures it: date colour, tips colour, tips, passcode,
	 * pattern, time format, sound, vibrate.
	 */
	private <T extends BaseLockView> T configure(T view, String passcode, String pattern, int timeFormat,
			boolean sound, boolean vibrate) {
		// The colours are checked later: 0xff112233 on the time and date text, 0xff445566 on the
		// tips text.
		view.setConfig(new LiveWallpaperRenderer(320, 470), 0xff112233, 0xff445566, ">slide to unlock", passcode,
				pattern, timeFormat, sound, vibrate);
		return view;
	}

	private LockView lockView(String passcode, String pattern, int timeFormat, boolean sound, boolean vibrate) {
		return configure(new LockView(app, 0), passcode, pattern, timeFormat, sound, vibrate);
	}

	private SimpleLockScreenView simpleView(String passcode, String pattern) {
		return configure(new SimpleLockScreenView(app), passcode, pattern, 1, false, true);
	}

	/**
	 * Runs main-looper tasks due within the next 100 ms, covering posted layout and the short
	 * delays after a show or a slide.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	/** Shows the view as LockService does. */
	private <T extends BaseLockView> T show(T view) {
		// showLock comes before onLockShown. The idle lets the attached view lay out, so widths
		// are non-zero before touches.
		manager.showLock(app, view);
		manager.onLockShown();
		idle();
		return view;
	}

	/**
	 * True while the shadow window manager still lists the view; unlocking removes it from that
	 * list.
	 */
	private boolean shown(View view) {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE)))
				.getViews().contains(view);
	}

	/**
	 * Total vibration time recorded by the shadow vibrator; 0 means no vibration was requested.
	 */
	private long vibrated() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/** Taps the view whose text is the given one, somewhere under root. */
	public static boolean tap(View root, String text) {
		// Depth-first search: the first TextView with matching text is clicked and ends the
		// search. It returns false when nothing matches or the click finds no listener.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (tap(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Drags the slider of a style 0 lock over the given part of its track, then lets it go. */
	static void slide(SimpleLockScreenView view, float part) {
		// The target is a fraction of the slider's free travel in the track. For example, a 300 px
		// track and a 60 px slider with part 0.5 give x = 120.
		float x = part * (view.sliderTrack.getWidth() - view.slider.getWidth());
		view.slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0));
		view.slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
		idle();
	}

	/** Draws a path through the given dots by touch. */
	public static void draw(View patternView, int... dots) {
		float x = 0, y = 0;
		for (int i = 0; i < dots.length; i++) {
			// Dots 1 to 9 run row by row on a 3 by 3 grid, and each touch lands on a cell's
			// centre. On a 300 by 300 view, dot 5 gives column 4 % 3 = 1 and x = 1.5 × 100 = 150,
			// and row 4 / 3 = 1 and y = 150.
			x = ((dots[i] - 1) % 3 + 0.5f) * patternView.getWidth() / 3f;
			y = ((dots[i] - 1) / 3 + 0.5f) * patternView.getHeight() / 3f;
			// The first dot starts the gesture and later dots extend it; the UP at the last point
			// ends it.
			patternView.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_MOVE, x, y, 0));
		}
		patternView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void withoutSecretLeavingTheClockPageUnlocksWithItsSound() {
		// Every media source reports a 100 ms length so players can prepare and start. The create
		// listener collects each player's shadow for the checks below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		LockView view = show(lockView(null, null, 1, true, false));
		assertTrue(shown(view));
		// With no passcode or pattern, leaving the clock page unlocks and starts exactly one
		// player, because sound is on.
		view.viewPager.setCurrentItem(0);
		assertFalse(shown(view));
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	@Test
	public void passcodeUnlocksOnlyWhenRight() {
		LockView view = show(lockView("1234", null, 1, false, true));
		PasswordPageView page = view.passwordPage;
		// Four wrong digits complete an entry, and tap must find a button for each digit.
		for (char digit : "5678".toCharArray()) {
			assertTrue(tap(page.passwordView, String.valueOf(digit)));
		}
		assertTrue(shown(view));
		// A wrong code shakes the dot row, vibrates for 200 ms because vibrate is on, and resets
		// all four dots to the unfilled image.
		assertNotNull(page.keyIndexContainer.getAnimation());
		assertEquals(200, vibrated());
		for (int i = 0; i < 4; i++) {
			ImageView dot = (ImageView) page.keyIndexContainer.getChildAt(i);
			assertEquals(DrawableResources.white_point_nor, shadowOf(dot.getDrawable()).getCreatedFromResId());
		}
		for (char digit : "1234".toCharArray()) {
			tap(page.passwordView, String.valueOf(digit));
		}
		assertFalse(shown(view));
	}

	@Test
	public void patternUnlocksOnlyWhenRight() {
		LockView view = show(lockView(null, "1235", 1, false, false));
		PatternPageView page = view.patternPage;
		assertTrue(page.patternView.getWidth() > 0);
		// A path other than 1-2-3-5 shows the tips text and clears the path. Vibrate is off here,
		// so no vibration is recorded.
		draw(page.patternView, 7, 8, 9);
		assertEquals(View.VISIBLE, page.tipsText.getVisibility());
		assertTrue(page.patternView.path.isEmpty());
		assertEquals(0, vibrated());
		assertTrue(shown(view));
		draw(page.patternView, 1, 2, 3, 5);
		assertFalse(shown(view));
	}

	@Test
	public void clockPageFollowsTheTimeFormatAndColours() {
		for (int format = 0; format < 2; format++) {
			String pattern = format == 0 ? "h:mm" : "HH:mm";
			// The time is formatted before and after the page is built, so a minute change during
			// the test still matches one of them. Format 0 is h:mm and format 1 is HH:mm.
			String before = new SimpleDateFormat(pattern).format(new Date());
			DefaultPageView page = lockView(null, null, format, false, false).defaultPage;
			String time = page.timeText.getText().toString();
			assertTrue(time, time.equals(before) || time.equals(new SimpleDateFormat(pattern).format(new Date())));
			assertEquals(new SimpleDateFormat("EEEE").format(new Date()), page.weekText.getText().toString());
			assertEquals(0xff112233, page.timeText.getCurrentTextColor());
			assertEquals(0xff112233, page.dateText.getCurrentTextColor());
			assertEquals(">slide to unlock", page.tipsText.getText().toString());
			assertEquals(0xff445566, page.tipsText.getCurrentTextColor());
		}
	}

	@Test
	public void simpleLockSlidesOpenWithoutSecret() {
		SimpleLockScreenView view = show(simpleView(null, null));
		assertTrue(view.sliderTrack.getWidth() > view.slider.getWidth());
		// A half slide does not unlock; the slider returns to offset 0.
		slide(view, 0.5f);
		assertTrue(shown(view));
		assertEquals(0f, view.slider.getTranslationX(), 0f);
		slide(view, 1);
		assertFalse(shown(view));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SimpleLockScreenView preview = simpleView(null, null);
		// With an Activity set, a full slide finishes that activity.
		preview.setActivityInstance(activity);
		activity.setContentView(preview);
		idle();
		slide(preview, 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void simpleLockKeypadChecksThePasscode() {
		SimpleLockScreenView view = show(simpleView("1234", null));
		slide(view, 1);
		// With a passcode set, a full slide opens the keypad instead of unlocking.
		assertEquals(View.VISIBLE, view.passcodeLayout.getVisibility());
		for (char digit : "5678".toCharArray()) {
			assertTrue(tap(view.keypad, String.valueOf(digit)));
		}
		assertNotNull(view.keypad.getAnimation());
		assertEquals(200, vibrated());
		// Two seconds after the wrong entry, the typed passcode is cleared to null.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertNull(view.inputPasscode);
		assertTrue(shown(view));

		tap(view.keypad, "1");
		tap(view.keypad, "2");
		// Cancel drops the last digit, so "12" becomes "1" and the second dot goes back to
		// unfilled. The second Cancel empties the input, and the third closes the keypad and shows
		// the main layout.
		tap(view.keypad, "Cancel");
		assertEquals("1", view.inputPasscode);
		ImageView second = (ImageView) view.dots.getChildAt(1);
		assertEquals(DrawableResources.white_point_nor, shadowOf(second.getDrawable()).getCreatedFromResId());
		tap(view.keypad, "Cancel");
		tap(view.keypad, "Cancel");
		assertEquals(View.VISIBLE, view.mainLayout.getVisibility());
		assertEquals(View.GONE, view.passcodeLayout.getVisibility());

		// The slide reopens the keypad so the right code can be entered.
		slide(view, 1);
		for (char digit : "1234".toCharArray()) {
			tap(view.keypad, String.valueOf(digit));
		}
		assertFalse(shown(view));
	}

	@Test
	public void simpleLockPatternChecksThePath() {
		SimpleLockScreenView view = show(simpleView(null, "1235"));
		slide(view, 1);
		assertEquals(View.VISIBLE, view.patternLayout.getVisibility());
		// The same wrong path as on LockView leaves the lock up with an empty path.
		draw(view.patternView, 7, 8, 9);
		assertTrue(shown(view));
		assertTrue(view.patternView.path.isEmpty());
		draw(view.patternView, 1, 2, 3, 5);
		assertFalse(shown(view));
	}
}
