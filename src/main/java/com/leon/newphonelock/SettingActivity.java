/*
 * Main settings screen that mirrors LockSettings. onCreate reads the stored values into the
 * switches, color swatches and text views. Each click then writes a new value straight to
 * LockSettings and updates the matching view. Some clicks open a dialog whose callback does the
 * write, and others open SecurityActivity or ThemeActivity. Turning the lock on or off also sends
 * LockService an intent to turn the system keyguard off or on.
 */
package com.leon.newphonelock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peltatec.appuilib.LockSettings;
import com.peltatec.appuilib.util.ResultCallback;
import com.peltatec.appuilib.util.VibrationUtil;
import com.peltatec.appuilib.view.ColorPickerDialog;
import com.peltatec.appuilib.view.ColorPickerListener;
import com.peltatec.appuilib.view.InputDialog;
import com.peltatec.appuilib.view.ItemSelectDialog;
import com.peltatec.appuilib.view.SwitchView;
import com.peltatec.appuilib.view.TextColorView;
import com.moonfreeapp.moonphonelock.R;

public class SettingActivity extends Activity implements View.OnClickListener {
    LockSettings lockSettings;
    SwitchView lockEnableSwitch, soundSwitch, vibrateSwitch;
    TextColorView unlockTipsColorView, dateTimeColorView;
    TextView unlockTipsView, timeFormatView;

    private void bindViews() {
        lockEnableSwitch = (SwitchView) findViewById(R.id.switch_lock_enable);
        soundSwitch = (SwitchView) findViewById(R.id.switch_lock_sound);
        vibrateSwitch = (SwitchView) findViewById(R.id.switch_lock_vibrate);

        unlockTipsView = (TextView) findViewById(R.id.curr_unlock_tips);
        timeFormatView = (TextView) findViewById(R.id.curr_time_format);

        dateTimeColorView = (TextColorView) findViewById(R.id.curr_date_and_time_color);
        unlockTipsColorView = (TextColorView) findViewById(R.id.curr_unlock_tips_color);
    }

    /**
     * viewId says which setting the picker edits; every color change is saved and shown at once,
     * not only when the dialog closes.
     */
    private void pickColor(int color, final int viewId) {
        ColorPickerDialog dialog = new ColorPickerDialog(this, color);
        dialog.show();
        dialog.setListener(new ColorPickerListener() {
            @Override
            public void onColorChanged(int color) {
                // A viewId matching neither swatch saves nothing.
                if (viewId == unlockTipsColorView.getId()) {
                    unlockTipsColorView.setColor(color);
                    lockSettings.setUnlockTipsColor(color);
                } else if (viewId == dateTimeColorView.getId()) {
                    dateTimeColorView.setColor(color);
                    lockSettings.setDateTimeColor(color);
                }
            }
        });
    }

    private void openActivity(Class target) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), target);
        startActivity(intent);
    }

    /**
     * The dialog starts with the current text and saves through the callback only when the length
     * check passes.
     */
    private void editUnlockText(String curr) {
        InputDialog dialog = new InputDialog(this);
        dialog.setInputText(curr);
        dialog.setListener(new ResultCallback<String, Void>() {
            @Override
            public Void onResult(String data) {
                // Up to 20 characters is accepted; for example, 21 characters shows the toast and
                // keeps the stored text.
                if (data.length() <= 20) {
                    lockSettings.setUnlockTips(data);
                    refreshUnlockText();
                } else {
                    Toast.makeText(SettingActivity.this, "Set Failed, must less than 20 characters!", Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
        dialog.show();
    }

    /**
     * index preselects the stored value; the callback gets the chosen position.
     */
    private void showOptionDialog(String title, String[] items, int index, ResultCallback<Integer, Void> callback) {
        ItemSelectDialog dialog = new ItemSelectDialog(this);
        dialog.setItems(title, items, index);
        dialog.setListener(callback);
        dialog.show();
    }

    // Asks the lock service to turn the system keyguard off while the custom lock is enabled, or back on
    private void setKeyguardDisabled(boolean enable) {
        Intent intent;
        if (enable) {
            intent = new Intent("com.lock.action_disable_sys_keyguard");
        } else {
            intent = new Intent("com.lock.action_enable_sys_keyguard");
        }
        // The explicit class sends the action only to LockService.
        intent.setClass(getApplicationContext(), LockService.class);
        startService(intent);
    }

    /**
     * Called only from onCreate, so values changed on other screens are not re-read on return;
     * this screen's own handlers update their views directly.
     */
    private void refreshSwitches() {
        lockEnableSwitch.setChecked(lockSettings.isLockEnable());
        soundSwitch.setChecked(lockSettings.isUnlockSound());
        vibrateSwitch.setChecked(lockSettings.isUnlockVibrate());

        refreshTimeFormat();
        refreshUnlockText();

        dateTimeColorView.setColor(lockSettings.getDateTimeColor());
        unlockTipsColorView.setColor(lockSettings.getUnlockTipsColor());
    }

    private void bindClickListeners() {
        findViewById(R.id.btn_back).setOnClickListener(this);

        findViewById(R.id.item_lock_style).setOnClickListener(this);
        findViewById(R.id.item_security_type).setOnClickListener(this);
        findViewById(R.id.item_wallpaper_setting).setOnClickListener(this);
        findViewById(R.id.item_unlock_text).setOnClickListener(this);
        findViewById(R.id.item_time_format).setOnClickListener(this);

        findViewById(R.id.item_date_and_time_color).setOnClickListener(this);
        findViewById(R.id.item_unlock_tips_color).setOnClickListener(this);

        findViewById(R.id.switch_lock_enable).setOnClickListener(this);
        findViewById(R.id.switch_lock_sound).setOnClickListener(this);
        findViewById(R.id.switch_lock_vibrate).setOnClickListener(this);
    }

    /**
     * Text that is null or only whitespace hides the view; for example, "   " trims to length 0.
     */
    final void refreshUnlockText() {
        String lockTips = lockSettings.getUnlockTips();
        if (lockTips == null || lockTips.trim().length() == 0)
            unlockTipsView.setVisibility(View.GONE);
        else {
            unlockTipsView.setVisibility(View.VISIBLE);
            unlockTipsView.setText(lockTips);
        }
    }

    final void refreshTimeFormat() {
        // Stored 0 shows 12-Hour; any other value shows 24-Hour.
        boolean twelveHour = lockSettings.getTimeFormat() == 0;
        String timeFormat = twelveHour ? "12-Hour" : "24-Hour";
        timeFormatView.setText(timeFormat);
    }

    @Override
    public void onClick(View v) {
        boolean checked = true;
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.item_security_type) {
            openActivity(SecurityActivity.class);
        } else if (v.getId() == R.id.item_wallpaper_setting) {
            openActivity(ThemeActivity.class);
        } else if (v.getId() == R.id.item_lock_style) {
            int style = lockSettings.getLockStyle();
            // The chosen position is stored as the style; nothing on this screen shows the style,
            // so no view refresh follows.
            showOptionDialog("Lock Style", new String[]{"Lock Style 1", "Lock Style 2"}, style, new ResultCallback<Integer, Void>() {
                @Override
                public Void onResult(Integer data) {
                    lockSettings.setLockStyle(data);
                    return null;
                }
            });
        } else if (v.getId() == R.id.item_time_format) {
            int format = lockSettings.getTimeFormat();
            showOptionDialog("Time Format", new String[]{"12-Hour", "24-Hour"}, format, new ResultCallback<Integer, Void>() {
                @Override
                public Void onResult(Integer data) {
                    lockSettings.setTimeFormat(data);
                    refreshTimeFormat();
                    return null;
                }
            });
        } else if (v.getId() == R.id.item_unlock_text) {
            editUnlockText(lockSettings.getUnlockTips());
        } else if (v.getId() == R.id.switch_lock_enable) {
            // The new state is the inverse of the switch's current state, and it is applied to
            // both the setting and the switch.
            checked = lockEnableSwitch.isChecked() == false;
            lockSettings.setLockEnable(checked);
            ((SwitchView) v).setChecked(checked);
            // Enabling the lock asks the service to disable the system keyguard, and disabling it
            // asks to re-enable it.
            setKeyguardDisabled(checked);
        } else if (v.getId() == R.id.switch_lock_sound) {
            checked = soundSwitch.isChecked() == false;
            lockSettings.setUnlockSound(checked);
            soundSwitch.setChecked(checked);
            // The sound plays on every toggle, whether it is being turned on or off.
            VibrationUtil.playSound(getApplicationContext());
        } else if (v.getId() == R.id.switch_lock_vibrate) {
            checked = vibrateSwitch.isChecked() == false;
            lockSettings.setUnlockVibrate(checked);
            vibrateSwitch.setChecked(checked);
            // The vibration likewise runs on every toggle, in either direction.
            VibrationUtil.vibrate(getApplicationContext(), 30);
        } else if (v.getId() == R.id.item_date_and_time_color) {
            // The stored color is the picker's starting value.
            pickColor(lockSettings.getDateTimeColor(), dateTimeColorView.getId());
        } else if (v.getId() == R.id.item_unlock_tips_color) {
            pickColor(lockSettings.getUnlockTipsColor(), unlockTipsColorView.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        lockSettings = LockSettings.getInstance(this);
        bindViews();
        // Views are filled before listeners are attached, so no click can run against empty views.
        refreshSwitches();
        bindClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
