/*
 * Robolectric tests that drive the app's screens by clicks and check what each one saves or
 * starts. Fresh settings come from AppTestBase. Activity starts are read back through next() as
 * short strings, dialogs are reached through the latest shown dialog, and time moves only when
 * idle advances the main looper. The tests cover the main menu, the rating and recommendation
 * prompts, the preview, the settings, choosing and removing a passcode or pattern, and the
 * wallpaper choices. Pattern drawing and keypad taps go through the draw and tap helpers of
 * LockViewTest.
 */
package com.leon.newphonelock;

import static com.peltatec.appuilib.view.LockViewTest.draw;
import static com.peltatec.appuilib.view.LockViewTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.moonfreeapp.moonphonelock.R;
import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.view.ColorPickerView;
import com.peltatec.appuilib.view.ExitDialog;
import com.peltatec.appuilib.view.LockView;
import com.peltatec.appuilib.view.PromotionAppViewPager;
import com.peltatec.appuilib.view.RecommendAppDialog;
import com.peltatec.appuilib.view.SimpleLockScreenView;
import com.talrilio.util.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

	/**
	 * setup() runs create, start and resume, so the screen is ready to click when it returns.
	 */
	private <T extends Activity> T start(Class<T> type, int operateType) {
		return Robolectric.buildActivity(type, new Intent(app, type).putExtra("operate_type", operateType)).setup().get();
	}

	/**
	 * Pops the next started activity. Explicit intents read as the class name without the app
	 * package, plus ":" and the operate_type extra (-1 when absent); others read as action, space
	 * and data. Returns null when nothing was started.
	 */
	private static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		return intent.getComponent() != null ? intent.getComponent().getClassName().replace("com.leon.newphonelock.", "")
				+ ":" + intent.getIntExtra("operate_type", -1) : intent.getAction() + " " + intent.getDataString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Advances the main looper's clock by the given time and runs what falls due; idle(0) runs
	 * only what is already due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String tips(Activity activity) {
		return ((TextView) activity.findViewById(R.id.curr_tips)).getText().toString();
	}

	@Test
	public void mainMenuOpensEachJobAndTheBannerTurns() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Setting up the main screen starts LockService.
		assertEquals(LockService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		click(main, R.id.item_preview);
		// Menu items pass no operate_type, hence the -1.
		assertEquals("PreviewActivity:-1", next(main));
		click(main, R.id.item_setting);
		assertEquals("SettingActivity:-1", next(main));
		click(main, R.id.item_theme);
		assertEquals("ThemeActivity:-1", next(main));
		click(main, R.id.item_share);
		// Share goes through a chooser that wraps the send intent. Its text is the share string
		// followed by the package name.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.str_share_content) + main.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
		click(main, R.id.item_rate);
		// Rating is recorded as soon as the item is clicked.
		assertTrue(settings.isRated());
		assertEquals("android.intent.action.VIEW market://details?id=" + main.getPackageName(), next(main));
		click(main, R.id.item_more);
		assertEquals("android.intent.action.VIEW market://search?q=pub:Demo.Dev", next(main));

		PromotionAppViewPager banner = (PromotionAppViewPager) main.findViewById(R.id.ad_imageview);
		// The banner holds three built-in pages.
		assertEquals(3, banner.getAdapter().getCount());
		banner.getChildAt(0).performClick();
		assertEquals("android.intent.action.VIEW market://details?id=com.example.applock", next(main));
		// After 3 s the banner has moved to page 1.
		idle(3000);
		assertEquals(1, banner.getCurrentItem());
		// After destroy, another 6 s leaves it on page 1, so the turning stops with the activity.
		controller.pause().stop().destroy();
		idle(6000);
		assertEquals(1, banner.getCurrentItem());
	}

	@Test
	public void laterLaunchAsksForARating() {
		// The rating prompt appears on a later launch (first time false), and only after a 500 ms
		// delay.
		settings.setFirstTime(false);
		MainActivity main = start(MainActivity.class, 0);
		idle(500);
		Dialog prompt = dialog();
		assertTrue(prompt instanceof ExitDialog && prompt.isShowing());
		prompt.findViewById(IdResources.rate_btn_yes).performClick();
		assertTrue(settings.isRated());
		assertEquals("android.intent.action.VIEW market://details?id=" + main.getPackageName(), next(main));
		// Answering yes closes the prompt but keeps the main screen open.
		assertFalse(prompt.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void backAsksForARatingOrRecommendsAppsOrLeaves() {
		MainActivity main = start(MainActivity.class, 0);
		idle(500);
		// The first launch shows no prompt.
		assertNull(dialog());
		main.onBackPressed();
		// Unrated, back shows the rating dialog, whose later button reads "Exit" and finishes the
		// activity.
		TextView exit = (TextView) dialog().findViewById(IdResources.rate_btn_later);
		assertEquals("Exit", exit.getText().toString());
		exit.performClick();
		assertTrue(main.isFinishing());

		settings.markRated();
		main = start(MainActivity.class, 0);
		main.onBackPressed();
		// Once rated, back recommends apps instead, here the three built-in ones.
		assertTrue(dialog() instanceof RecommendAppDialog && dialog().isShowing());
		assertEquals(3, ((ListView) dialog().findViewById(IdResources.app_listview)).getAdapter().getCount());

		// With an empty list, back finishes with no dialog.
		main.appList = new ArrayList();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void feedReplacesTheBuiltInApps() throws Exception {
		settings.markRated();
		// Reports a Wi-Fi connection and serves a one-app list for the length of the try block.
		LoopbackServer.useNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		try (LoopbackServer feed = LoopbackServer.feed("[{\"packageName\":\"com.example.feed\",\"name\":\"Feed App\"}]")) {
			MainActivity main = start(MainActivity.class, 0);
			// Waits up to 100 rounds of 50 ms, about 5 s of real time, running due main-looper
			// tasks each round, until the single feed app has replaced the built-in list.
			for (int i = 0; i < 100 && main.appList.size() != 1; i++) {
				Thread.sleep(50);
				idle(0);
			}
			// Back is pressed while the feed is still being served; the dialog then lists only the
			// feed app.
			main.onBackPressed();
		}
		ListView list = (ListView) dialog().findViewById(IdResources.app_listview);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Feed App", ((TextView) row.findViewById(IdResources.app_name)).getText().toString());
	}

	@Test
	public void previewShowsTheSavedStyleAndClosesOnUnlock() {
		settings.setLockStyle(0);
		// Style 0 gives the simple lock screen.
		assertTrue(start(PreviewActivity.class, 0).lockView instanceof SimpleLockScreenView);
		settings.setLockStyle(1);
		ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
		PreviewActivity preview = controller.pause().stop().get();
		TextView time = (TextView) preview.findViewById(IdResources.keyguard_time);
		time.setText("stopped");
		// With the preview stopped, 61 s pass without the style 1 clock changing its text.
		idle(61000);
		assertEquals("stopped", time.getText().toString());
		controller.restart().resume();
		// Restarting and resuming redraws the time.
		assertNotEquals("stopped", time.getText().toString());
		((LockView) preview.lockView).setPage(0);
		assertTrue(preview.isFinishing());
	}

	/**
	 * Opens the unlock-text dialog, types the text and confirms.
	 */
	private void editUnlockText(SettingActivity activity, String text) {
		click(activity, R.id.item_unlock_text);
		((EditText) dialog().findViewById(IdResources.unlock_text_et)).setText(text);
		dialog().findViewById(IdResources.dialog_btn_yes).performClick();
	}

	@Test
	public void settingsSaveAndShowEachChange() {
		// A duration of 100 lets the shadow player play any source; the listener counts the
		// players created.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		List<Object> sounds = new ArrayList<Object>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		SettingActivity setting = start(SettingActivity.class, 0);
		// The lock is on by default. The first click turns it off and re-enables the system
		// keyguard; the second turns it back on and disables it.
		assertTrue(setting.lockEnableSwitch.isChecked());
		for (String action : new String[] {"enable", "disable"}) {
			click(setting, R.id.switch_lock_enable);
			assertEquals(action.equals("disable"), settings.isLockEnable());
			assertEquals(action.equals("disable"), setting.lockEnableSwitch.isChecked());
			Intent service = shadowOf(setting).getNextStartedService();
			assertEquals(LockService.class.getName(), service.getComponent().getClassName());
			assertEquals("com.lock.action_" + action + "_sys_keyguard", service.getAction());
		}
		click(setting, R.id.switch_lock_sound);
		assertFalse(settings.isUnlockSound());
		assertFalse(setting.soundSwitch.isChecked());
		// Turning sound off plays the unlock sound once, through one new player.
		assertEquals(1, sounds.size());
		click(setting, R.id.switch_lock_vibrate);
		assertFalse(settings.isUnlockVibrate());
		// Turning vibration off still gives a 30 ms buzz.
		assertEquals(30, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		click(setting, R.id.item_lock_style);
		// The first row picks style 0, and for the time format the first row picks 0, shown as
		// "12-Hour".
		dialog().findViewById(IdResources.item1).performClick();
		assertEquals(0, settings.getLockStyle());
		click(setting, R.id.item_time_format);
		dialog().findViewById(IdResources.item1).performClick();
		assertEquals(0, settings.getTimeFormat());
		assertEquals("12-Hour", setting.timeFormatView.getText().toString());

		// Exactly 20 characters are accepted.
		editUnlockText(setting, "12345678901234567890");
		assertEquals("12345678901234567890", settings.getUnlockTips());
		assertEquals("12345678901234567890", setting.unlockTipsView.getText().toString());
		// 21 are refused with a toast, and the 20-character text is kept.
		editUnlockText(setting, "123456789012345678901");
		assertEquals("Set Failed, must less than 20 characters!", ShadowToast.getTextOfLatestToast());
		assertEquals("12345678901234567890", settings.getUnlockTips());

		click(setting, R.id.item_unlock_tips_color);
		((ColorPickerView) dialog().findViewById(IdResources.color_picker_view)).setColor(0xff00ff00, true);
		dialog().findViewById(IdResources.btn_ok).performClick();
		assertEquals(0xff00ff00, settings.getUnlockTipsColor());
		assertEquals(0xff00ff00, setting.unlockTipsColorView.getColor());

		click(setting, R.id.item_security_type);
		assertEquals("SecurityActivity:-1", next(setting));
		click(setting, R.id.item_wallpaper_setting);
		assertEquals("ThemeActivity:-1", next(setting));
	}

	@Test
	public void securityTypeTicksTheStoredSecretAndRoutesEachRow() {
		// Rows and their ticks in the same order: none, passcode, pattern.
		int[] rows = {R.id.item_null, R.id.item_password, R.id.item_pattern};
		int[] ticks = {R.id.item_null_sel_tag, R.id.item_password_sel_tag, R.id.item_pattern_sel_tag};
		// screens[stored type][tapped row]. For example, with a passcode stored, tapping the
		// pattern row opens PasswordSettingActivity with 2; with nothing stored, tapping none
		// starts nothing.
		String[][] screens = {{null, "PasswordSettingActivity:1", "PatternSettingActivity:1"},
				{"PasswordSettingActivity:0", "PasswordSettingActivity:1", "PasswordSettingActivity:2"},
				{"PatternSettingActivity:0", "PatternSettingActivity:2", "PatternSettingActivity:1"}};
		for (int type = 0; type < 3; type++) {
			// Stores exactly one kind of secret per pass, or none at all for type 0.
			settings.setSecurityPasscode(type == 1 ? "1234" : null);
			settings.setSecurityPattern(type == 2 ? "123" : null);
			SecurityActivity security = start(SecurityActivity.class, 0);
			for (int row = 0; row < 3; row++) {
				// Only the row of the stored type shows its tick.
				assertEquals(row == type ? View.VISIBLE : View.GONE, security.findViewById(ticks[row]).getVisibility());
				click(security, rows[row]);
				assertEquals(screens[type][row], next(security));
			}
		}
	}

	/**
	 * Taps the password view once for each digit, in order.
	 */
	private static void type(Activity activity, String digits) {
		for (char digit : digits.toCharArray()) {
			tap(activity.findViewById(R.id.password_view), String.valueOf(digit));
		}
	}

	@Test
	public void passcodeIsChosenConfirmedChangedAndTurnedOff() {
		// Type 1 chooses a code. The first four digits are asked to be confirmed, and a mismatch
		// (5678) starts over without saving.
		PasswordSettingActivity choose = start(PasswordSettingActivity.class, 1);
		type(choose, "1234");
		assertEquals(choose.getString(R.string.str_passcode_setting_confirm_pc), tips(choose));
		type(choose, "5678");
		assertEquals(choose.getString(R.string.str_passcode_setting_choose_pc), tips(choose));
		assertNull(settings.getSecurityPasscode());
		// Eight digits give a new code plus a matching confirmation, so 1234 is saved and the
		// screen closes.
		type(choose, "12341234");
		assertEquals("1234", settings.getSecurityPasscode());
		assertTrue(choose.isFinishing());

		PasswordSettingActivity toPattern = start(PasswordSettingActivity.class, 2);
		// Type 2 checks the stored code, then moves to pattern setup with no operate_type.
		type(toPattern, "1234");
		assertEquals("PatternSettingActivity:-1", next(toPattern));

		// Type 0 turns the code off. A wrong code asks for the old one again and keeps it; the
		// right code clears it and closes.
		PasswordSettingActivity off = start(PasswordSettingActivity.class, 0);
		type(off, "9999");
		assertEquals(off.getString(R.string.str_passcode_setting_enter_old), tips(off));
		assertFalse(off.isFinishing());
		assertEquals("1234", settings.getSecurityPasscode());
		type(off, "1234");
		assertNull(settings.getSecurityPasscode());
		assertTrue(off.isFinishing());
	}

	@Test
	public void patternIsDrawnConfirmedChangedAndTurnedOff() {
		PatternSettingActivity choose = start(PatternSettingActivity.class, 1);
		View patternView = choose.findViewById(R.id.pattern_view);
		// Dots 1, 2 and 3 are stored as "123". The second draw must repeat the first, or the
		// screen asks again and saves nothing.
		draw(patternView, 1, 2, 3);
		assertEquals(choose.getString(R.string.str_draw_again), tips(choose));
		draw(patternView, 7, 8, 9);
		assertEquals(choose.getString(R.string.str_try_again), tips(choose));
		assertNull(settings.getSecurityPattern());
		draw(patternView, 1, 2, 3);
		assertEquals("123", settings.getSecurityPattern());
		assertTrue(choose.isFinishing());

		PatternSettingActivity toPasscode = start(PatternSettingActivity.class, 2);
		draw(toPasscode.findViewById(R.id.pattern_view), 1, 2, 3);
		assertEquals("PasswordSettingActivity:-1", next(toPasscode));

		PatternSettingActivity off = start(PatternSettingActivity.class, 0);
		// The same dots in reverse order are refused, so order matters.
		draw(off.findViewById(R.id.pattern_view), 3, 2, 1);
		assertEquals(off.getString(R.string.str_try_again), tips(off));
		assertEquals("123", settings.getSecurityPattern());
		draw(off.findViewById(R.id.pattern_view), 1, 2, 3);
		assertNull(settings.getSecurityPattern());
		assertTrue(off.isFinishing());
	}

	/** Taps crop, picks the image from the gallery and gives the crop request that follows. */
	private static Intent startCrop(ThemeActivity theme, String picked) {
		// Picks the image through the gallery result, and returns the crop request that the pick
		// starts.
		click(theme, R.id.btn_mobile_wallpaper_crop);
		shadowOf(theme).receiveResult(shadowOf(theme).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file://" + picked)));
		return shadowOf(theme).getNextStartedActivity();
	}

	@Test
	public void wallpaperChoicesAreSavedOrRefused() throws Exception {
		ThemeActivity theme = start(ThemeActivity.class, 0);
		GridView grid = (GridView) theme.findViewById(R.id.wallpaper_gv);
		// Picking built-in item 3 saves index 3 and mode 0, and only that cell shows its tick.
		grid.performItemClick(null, 3, 3);
		assertEquals(3, settings.getWallpaperIndex());
		assertEquals(0, settings.getWallpaperMode());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.wallpaper_selected_tick).getVisibility());
		assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.wallpaper_selected_tick).getVisibility());

		String picked = tmp.newFile("picked.png").getPath();
		// An existing file is accepted and a missing one refused; the refusal keeps the earlier
		// pick in mode 1.
		for (String path : new String[] {picked, picked + ".missing"}) {
			click(theme, R.id.btn_mobile_wallpaper);
			Intent pick = shadowOf(theme).getNextStartedActivity();
			assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
			shadowOf(theme).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + path)));
		}
		assertEquals("Set wallpaper failed", ShadowToast.getTextOfLatestToast());
		assertEquals(1, settings.getWallpaperMode());
		assertEquals(picked, settings.getWallpaperPath());
		assertEquals(View.VISIBLE, theme.findViewById(R.id.mobile_wallpaper_selected_tick).getVisibility());

		// Without mounted external storage, crop shows a toast and starts nothing.
		click(theme, R.id.btn_mobile_wallpaper_crop);
		assertEquals("Please check the SD Card!", ShadowToast.getTextOfLatestToast());
		assertNull(next(theme));

		// With storage mounted, a new theme screen is started so that crop can go ahead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		theme = start(ThemeActivity.class, 0);
		// A crop result with nothing at the output file fails and keeps mode 1 and the picked
		// path. Once the file exists, it succeeds and saves mode 2 with the output path.
		for (boolean cropped : new boolean[] {false, true}) {
			Intent crop = startCrop(theme, picked);
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			File output = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			if (cropped) {
				assertTrue(output.createNewFile());
			}
			shadowOf(theme).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", 0));
			assertEquals(cropped ? "Set wallpaper success" : "Set wallpaper failed", ShadowToast.getTextOfLatestToast());
			assertEquals(cropped ? 2 : 1, settings.getWallpaperMode());
			assertEquals(cropped ? output.getPath() : picked, settings.getWallpaperPath());
		}
		String ownOutput = tmp.newFile("own-crop.jpeg").getPath();
		// When the crop result carries its own data path, that path is saved, and only the crop
		// choice shows its tick.
		shadowOf(theme).receiveResult(startCrop(theme, picked), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file://" + ownOutput)));
		assertEquals(ownOutput, settings.getWallpaperPath());
		assertEquals(View.VISIBLE, theme.findViewById(R.id.mobile_wallpaper_crop_selected_tick).getVisibility());
		assertEquals(View.GONE, theme.findViewById(R.id.mobile_wallpaper_selected_tick).getVisibility());
	}
}
