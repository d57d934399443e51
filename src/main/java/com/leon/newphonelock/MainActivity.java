/*
 * Runs the app's home screen: it loads an interstitial ad, fills a list of recommended apps, wires
 * six menu items and starts LockService. Whether the user has rated the app decides two things:
 * whether a rating dialog appears on later launches, and what the back key does. On an unrated
 * install, back shows the exit/rate dialog. Once rated, back shows a recommended-app dialog, or,
 * when there are no apps to recommend, shows the ad and closes. The handler is created by its
 * field initializer and interstitialAd by loadInterstitialAd, both before any later use.
 */
package com.leon.newphonelock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.peltatec.appuilib.LockSettings;
import com.peltatec.appuilib.data.AppInfo;
import com.peltatec.appuilib.data.AppLoadTask;
import com.peltatec.appuilib.util.AppListUtil;
import com.peltatec.appuilib.util.AppUtil;
import com.peltatec.appuilib.util.LogUtil;
import com.peltatec.appuilib.util.ResultCallback;
import com.peltatec.appuilib.view.ExitDialog;
import com.peltatec.appuilib.view.PromotionAppViewPager;
import com.peltatec.appuilib.view.RecommendAppDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.moonfreeapp.moonphonelock.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Starts as the local recommendation list; AppLoadTask replaces it only with a non-empty
	 * result.
	 */
	List appList;
	/**
	 * Set when an interstitial opens.
	 */
	boolean adOpened = false;
	/**
	 * Set when the rating dialog pops up at launch.
	 */
	boolean dialogShown = false;

	PromotionAppViewPager adView;
	
	private void launchActivity(Class<?> target){
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), target);
		startActivity(intent);
	}
	
	/**
	 * With finishAfter true, both buttons end the activity; with false, the negative listener does
	 * nothing and the dialog acts only as a rating prompt.
	 */
	private void showExitDialog(final boolean finishAfter) {
		ExitDialog dialog;
		if(finishAfter)
			dialog = new ExitDialog(this, true);
		else
			dialog = new ExitDialog(this);
		dialog.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LockSettings.getInstance(MainActivity.this).markRated();
				AppUtil.rate(MainActivity.this);
				if(finishAfter)
					finish();
			}
		});
		dialog.setNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(finishAfter){
					finish();
					// Order used here: finish, show the ad if one is loaded, then run the default
					// back handling.
					showInterstitialAd();
					MainActivity.super.onBackPressed();
				}
			}
		});
		
		dialog.show();
	}

	private void initAdView() {
		adView = (PromotionAppViewPager) findViewById(R.id.ad_imageview);
	}

	private void initAppList() {
		// No prompt on the first launch; from the second launch on, an unrated install gets the
		// rating dialog 500 ms after start.
		if (LockSettings.getInstance(this).isFirstTime()) {
			// first launch: only clear the flag
			LockSettings.getInstance(this).setFirstTime(false);
		} else {
			if (!LockSettings.getInstance(this).isRated()) {
			    handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						dialogShown = true;
						showExitDialog(false);
					}
				}, 500);                               
				
			}
		}

		// The local list is set right away, so back has apps to show before the async load
		// finishes.
		appList = AppListUtil.getRecommendApps(this);
		new AppLoadTask() {

			@SuppressWarnings("unchecked")
			protected void updateAppList(ArrayList result) {
				// A null or empty load result keeps the earlier list.
				if (result != null && result.size() > 0)
					appList = result;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object result) {
				updateAppList((ArrayList) result);
			}

		}.execute(this);
	}
	
	private void setupItemListeners(){
		findViewById(R.id.item_preview).setOnClickListener(this);
		findViewById(R.id.item_setting).setOnClickListener(this);
		findViewById(R.id.item_theme).setOnClickListener(this);
		findViewById(R.id.item_share).setOnClickListener(this);
		findViewById(R.id.item_rate).setOnClickListener(this);
		findViewById(R.id.item_more).setOnClickListener(this);
	}
	
	/**
	 * Created together with the object, so it exists before onCreate calls initAppList, which
	 * posts to it.
	 */
	private Handler handler = new Handler();
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Any failure is only logged, and the steps after the failing one are skipped; for
        // example, a layout error leaves no listeners set and no service started.
        try {
			setContentView(R.layout.activity_main);
			loadInterstitialAd();
			initAdView();
			initAppList();
			setupItemListeners();
			startLockService();
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void startLockService() {
		Intent service = new Intent();
		service.setClass(getApplicationContext(), LockService.class);
		startService(service);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adView.release();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, including those triggered from the dialogs, plays the slide-left
		// transition.
		overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
	}
	
	
	@Override
	public void onBackPressed() {
		// On an unrated install, back never closes the screen directly; it opens the exit dialog
		// with finishAfter true.
		if(!LockSettings.getInstance(this).isRated()){
			showExitDialog(true);
		}else {
			// Rated with nothing to recommend: show the ad if it is ready, then leave normally.
			if (appList == null || appList.size() <= 0) {
				showInterstitialAd();
				super.onBackPressed();
			} else {
				try {
					RecommendAppDialog d = new RecommendAppDialog(this);
					d.updateApps(appList, new ResultCallback() {
						@Override
						public Object onResult(Object obj) {
							AppInfo app = (AppInfo) obj;
							if (app != null)
								AppUtil.openApp(MainActivity.this,
										app.packageName);
							return null;
						}
					}, new ResultCallback() {
						@Override
						public Object onResult(Object obj) {
							Integer result = (Integer) obj;
							// Result code 1 closes the screen and shows the ad, 2 opens the
							// developer page, and any other code does nothing.
							if (result == 1) {
								finish();
								showInterstitialAd();
							} else if (result == 2) {
								AppUtil.openDeveloper(MainActivity.this,
										"Demo.Dev");
							}
							return null;
						}
					});
					d.show();
				} catch (Exception e) {
					e.printStackTrace();
					super.onBackPressed();
				}
			}
		}
		
	}
	
	private void loadInterstitialAd(){
		// Loading starts at launch, so the ad can be ready by the time back or the settings item
		// calls showInterstitialAd.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				LogUtil.log("onAdFailedToLoad "+errorCode);
			}
			
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				LogUtil.log("onAdLoaded");
			}
			
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				adOpened = true;
			}
		});
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	InterstitialAd interstitialAd;
	
	protected void showInterstitialAd(){
		// If the ad is not loaded yet or failed to load, nothing is shown and the caller carries
		// on.
		if(interstitialAd != null && interstitialAd.isLoaded()){
			interstitialAd.show();
		}
	}

	@Override
	public void onClick(View view) {
		if(R.id.item_preview == view.getId()){
			launchActivity(PreviewActivity.class);
		}else if (view.getId() == R.id.item_setting) {
			launchActivity(SettingActivity.class);
			// The settings screen is started first, then the ad, if loaded, is shown over it.
			showInterstitialAd();
		}else if (view.getId() == R.id.item_theme) {
			launchActivity(ThemeActivity.class);
		}else if (view.getId() == R.id.item_share) {
			AppUtil.share(this,  getResources().getString(R.string.str_share_title), 
					getResources().getString(R.string.str_share_content)+getPackageName());
		}else if (view.getId() == R.id.item_rate) {
			// Tapping rate marks the app as rated before the store opens, which turns off both the
			// launch prompt and the exit dialog on back.
			LockSettings.getInstance(this).markRated();
			AppUtil.rate(this);
		}else if (view.getId() == R.id.item_more) {
			AppUtil.openDeveloper(this, "Demo.Dev");
		}
	}
}
