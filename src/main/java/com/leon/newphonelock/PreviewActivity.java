/*
 * Shows a full-screen preview of the lock view built from the current settings, starting the view
 * on each resume and stopping it on stop and on destroy.
 */
package com.leon.newphonelock;

import android.app.Activity;
import android.os.Bundle;

import com.peltatec.appuilib.view.BaseLockView;
import com.moonfreeapp.moonphonelock.R;

public class PreviewActivity extends Activity {

    BaseLockView lockView;

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out animation to every finish, including the one triggered from inside
        // the view through setActivityInstance.
        overridePendingTransition(R.anim.pull_left_in_anim, R.anim.pull_left_out_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once in onCreate, so settings changed while this activity lives are not shown
        // until it is recreated.
        lockView = LockScreenFactory.createLockScreenView(this);
        lockView.setActivityInstance(this);
        setContentView(lockView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view's onStop also runs here, after the one already made in onStop.
        lockView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view stops its work while the activity is hidden; onResume starts it again.
        lockView.onStop();
    }
}
