/*
 * Robolectric tests of LockService and the lock view it shows. They count the views added to the
 * shadow window manager, drive call states through telephony broadcasts, and read the service's
 * keyguard lock by reflection. Other tests check the boot receiver and the wallpaper that
 * LockScreenFactory draws from the saved settings. Each test starts from fresh settings and a
 * temporary folder given by AppTestBase.
 */
package com.leon.newphonelock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.peltatec.appuilib.view.BaseLockView;
import com.peltatec.appuilib.view.LockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockServiceTest extends AppTestBase {

	/**
	 * Views currently added to the window manager; a lock on screen shows up as exactly one entry.
	 */
	private List<View> shown() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/**
	 * Idling the main looper after sending makes every receiver run before the caller asserts.
	 */
	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the shadow call state first, so the receiver reads the new state when the broadcast
	 * arrives.
	 */
	private void callState(int state) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		broadcast(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
	}

	/**
	 * Reads the private field keyguardLock by name; renaming it in LockService breaks this helper.
	 */
	private boolean keyguardEnabled(LockService service) {
		KeyguardManager.KeyguardLock lock = ReflectionHelpers.getField(service, "keyguardLock");
		return shadowOf(lock).isEnabled();
	}

	@Test
	public void screenOffLocksUnlessInACallOrDisabled() {
		ServiceController<LockService> controller = Robolectric.buildService(LockService.class).create();
		// A newly created service starts with the system keyguard disabled.
		assertFalse(keyguardEnabled(controller.get()));
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, shown().size());
		((LockView) shown().get(0)).setPage(0);
		// setPage(0) on the lock view removes it from the window manager.
		assertTrue(shown().isEmpty());

		// While ringing or in a call, a screen-off shows no lock.
		for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
			callState(state);
			broadcast(Intent.ACTION_SCREEN_OFF);
			assertTrue(shown().isEmpty());
		}
		callState(TelephonyManager.CALL_STATE_IDLE);
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, shown().size());
		BaseLockView first = (BaseLockView) shown().get(0);
		// A second screen-off while locked swaps in a new view rather than adding one, so the
		// count stays at one.
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, shown().size());
		assertNotSame(first, shown().get(0));

		// Each startCommand uses a new start id, 1 to 4, and the intent action picks the job.
		controller.withIntent(new Intent("com.lock.action_unlock_screen")).startCommand(0, 1);
		assertTrue(shown().isEmpty());
		controller.withIntent(new Intent("com.lock.action_enable_sys_keyguard")).startCommand(0, 2);
		assertTrue(keyguardEnabled(controller.get()));
		// With the system keyguard enabled, the service shows no lock of its own when the screen
		// goes off.
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertTrue(shown().isEmpty());
		controller.withIntent(new Intent("com.lock.action_disable_sys_keyguard")).startCommand(0, 3);
		assertFalse(keyguardEnabled(controller.get()));
		// The lock action shows the lock directly, without a screen-off.
		controller.withIntent(new Intent("com.lock.action_lock_screen")).startCommand(0, 4);
		assertEquals(1, shown().size());
	}

	@Test
	public void bootStartsTheServiceOnlyWhenTheLockIsEnabled() {
		// Under fresh settings the lock is enabled, so boot starts the service with the lock
		// action.
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockService.class.getName(), service.getComponent().getClassName());
		assertEquals("com.lock.action_lock_screen", service.getAction());
		settings.setLockEnable(false);
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		// With the lock disabled, boot starts nothing.
		assertNull(shadowOf(app).getNextStartedService());
	}

	/** The colour in the middle of the left edge of the lock view that the settings build. */
	private int wallpaperColour() {
		View view = LockScreenFactory.createLockScreenView(app);
		// Lays the view out at a fixed 320 by 470 so that the pixel read below is at a known
		// place.
		view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 320, 470);
		Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// y 235 is half of 470, and x 2 is just inside the left edge.
		return screen.getPixel(2, 235);
	}

	private int builtIn(int index) {
		// Top-left pixel of the decoded built-in wallpaper at that index in the factory's table.
		return BitmapFactory.decodeResource(app.getResources(), LockScreenFactory.wallpaperResIds[index]).getPixel(0, 0);
	}

	@Test
	public void lockWallpaperFollowsTheSavedChoice() throws Exception {
		settings.setWallpaperIndex(4);
		assertEquals(builtIn(4), wallpaperColour());

		String path = tmp.newFile("own.png").getPath();
		Bitmap own = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// A 4 by 4 picture of one colour, so any pixel drawn from it has that colour.
		own.eraseColor(0xff123456);
		try (FileOutputStream out = new FileOutputStream(path)) {
			own.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Mode 1 with a path means the saved picture, not the built-in index.
		settings.setWallpaperMode(1);
		settings.setWallpaperPath(path);
		assertEquals(0xff123456, wallpaperColour());

		// An empty file cannot be decoded, so the view falls back to built-in wallpaper 4.
		settings.setWallpaperPath(tmp.newFile("broken.png").getPath());
		assertEquals(builtIn(4), wallpaperColour());
	}
}
