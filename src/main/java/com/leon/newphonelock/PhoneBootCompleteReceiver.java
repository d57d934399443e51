/*
 * Starts LockService with the lock-screen action on any broadcast it receives, but only while the
 * lock is enabled in LockSettings.
 */
package com.leon.newphonelock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltatec.appuilib.LockSettings;

public class PhoneBootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LockSettings.getInstance(context).isLockEnable()) {
            Intent serviceIntent = new Intent("com.lock.action_lock_screen");
            serviceIntent.setClass(context, LockService.class);
            // The new-task flag is set on a service intent started from a receiver context.
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(serviceIntent);
        }
    }
}
