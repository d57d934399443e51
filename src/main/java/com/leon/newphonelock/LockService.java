/*
 * Runs a long-lived background service that replaces the system keyguard with the app's own lock
 * view. When the screen turns off, it builds a fresh lock view through LockScreenFactory and hands
 * it to LockManager, unless a call is active or the lock is turned off; screen-on events are
 * passed on to LockManager. A second receiver tracks the call state in inCall, so no lock appears
 * over a call. The lockEnabled flag starts from LockSettings and then follows the enable and
 * disable keyguard actions sent through onStartCommand, and onDestroy turns the system keyguard
 * back on.
 */
package com.leon.newphonelock;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.peltatec.appuilib.LockSettings;
import com.peltatec.appuilib.util.LogUtil;
import com.peltatec.appuilib.view.BaseLockView;
import com.peltatec.appuilib.view.LockManager;

public class LockService extends Service {

	/**
	 * Created in onCreate; both the disable and the reenable calls go through this one handle.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;
	LockManager lockManager;
	
	/**
	 * Set while a call is ringing, off-hook or dialing out; while it is true, turning the screen
	 * off shows no lock.
	 */
	boolean inCall = false;
	
	/**
	 * True means the custom lock is shown when the screen turns off; disableSystemKeyguard and
	 * enableSystemKeyguard set it together with the system keyguard state.
	 */
	boolean lockEnabled = true;
	
	private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("DEBUG", "mScreenChanged: "+ intent.getAction());
			if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){    //变亮
				lockManager.onScreenOn();
			}else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				LogUtil.log("enable: "+lockEnabled);
				// Both conditions must hold: during a ringing call inCall is true, so turning the
				// screen off shows nothing.
				if(!inCall && lockEnabled){   //熄灭				
					  BaseLockView lockView = LockScreenFactory.createLockScreenView(context);
					  lockManager.showLock(getApplicationContext(), lockView);
					  lockManager.onLockShown();
				}
			}
		}
	};
	
	/**
	 * Message 0 is posted 5000 ms after an IDLE state and clears inCall once more; the handler is
	 * bound to the looper of the thread that constructs the service.
	 */
	@SuppressLint("HandlerLeak") Handler resumeHandler = new Handler() {
		public void handleMessage(Message msg) {
			inCall = false;
		};
	};
	
	private BroadcastReceiver phoneReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A new call state drops the delayed message of an earlier IDLE.
			resumeHandler.removeMessages(0);
			if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
			    inCall = true;
			    LogUtil.log("ACTION_NEW_OUTGOING_CALL");
			}else{				
				// For phone-state broadcasts, the current state is read from TelephonyManager
				// rather than from the intent extras.
				TelephonyManager tm = (TelephonyManager)context.getSystemService(TELEPHONY_SERVICE);
				switch(tm.getCallState()){
				case TelephonyManager.CALL_STATE_IDLE:
					LogUtil.log("CALL_STATE_IDLE");
					inCall = false;
					resumeHandler.sendEmptyMessageDelayed(0, 5000);
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					LogUtil.log("CALL_STATE_OFFHOOK");
					inCall = true;
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					LogUtil.log("CALL_STATE_RINGING");
					inCall = true;
					break;
				}
			}
		}
	};
	
	private void disableSystemKeyguard(){
		LogUtil.log("iseven disableKeyguard");
		// Hands locking over to this app: the system keyguard is turned off and turning the screen
		// off shows the custom lock.
		lockEnabled = true;
		keyguardLock.disableKeyguard();
	}
	
	private void enableSystemKeyguard(){
		LogUtil.log("iseven enableKeyguard");
		// Reverses disableSystemKeyguard, so turning the screen off no longer shows the custom
		// lock.
		lockEnabled = false;
		keyguardLock.reenableKeyguard();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	public void onCreate() {
		super.onCreate();
		LogUtil.log("ISeven KeyguardService onCreate");
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter); 
		
		IntentFilter calllogFilter = new IntentFilter();
		calllogFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		calllogFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		registerReceiver(phoneReceiver, calllogFilter);
		
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        km.inKeyguardRestrictedInputMode();
        keyguardLock = km.newKeyguardLock("LockScreen");  
        
        lockManager = new LockManager(getApplicationContext());
        
        // When the saved setting is off, the system keyguard is left alone and lockEnabled stays
        // false.
        lockEnabled = LockSettings.getInstance(this).isLockEnable();
        if(lockEnabled)
        	disableSystemKeyguard();        
	}

	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
		unregisterReceiver(phoneReceiver);
		// Turns the system keyguard back on once the service is gone; this also clears
		// lockEnabled.
		enableSystemKeyguard();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.log("ISeven onStartCommand");
		// When the system restarts a sticky service it passes a null intent, and that case only
		// returns START_STICKY again.
		if(intent != null){			
			String action = intent.getAction();
			LogUtil.log("action: "+action);
			if(action != null){
				if(action.equals("com.lock.action_enable_sys_keyguard")){
					enableSystemKeyguard();					
				}else if(action.equals("com.lock.action_disable_sys_keyguard")){
					disableSystemKeyguard();	
				}else if(action.equals("com.lock.action_lock_screen")){	
					// Unlike the screen-off path, this ignores inCall and lockEnabled and does not
					// call onLockShown.
					BaseLockView lockView = LockScreenFactory.createLockScreenView(getApplicationContext());
					lockManager.showLock(getApplicationContext(), lockView);				
				}else if(action.equals("com.lock.action_unlock_screen")){	
					lockManager.hideLock();
				}
			}
		}
		
		// Asks the system to recreate the service after it has been killed.
		return START_STICKY;
	}
}
