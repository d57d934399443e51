/*
 * Screen for choosing between no security, a passcode and a pattern. On each resume, refreshState
 * derives the current type from the stored passcode and pattern, ticks the matching row and writes
 * the type back to LockSettings. A tap launches PasswordSettingActivity or PatternSettingActivity
 * with an operate_type that depends on both the tapped row and the current type. Changes made
 * there are picked up when this screen resumes.
 */
package com.leon.newphonelock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltatec.appuilib.LockSettings;
import com.moonfreeapp.moonphonelock.R;

public class SecurityActivity extends Activity implements View.OnClickListener {
    private View nullItem;
    private View passwordItem;
    private View patternItem;
    private View nullSelTag;
    private View passwordSelTag;
    private View patternSelTag;
    LockSettings lockSettings;
    String passcode, pattern;

    /**
     * Holds 0 for none, 1 for passcode or 2 for pattern, as derived by refreshState; onClick
     * branches on it.
     */
    int securityType = 0;
    boolean flag = false;

    private void bindViews() {
        nullSelTag = findViewById(R.id.item_null_sel_tag);
        passwordSelTag = findViewById(R.id.item_password_sel_tag);
        patternSelTag = findViewById(R.id.item_pattern_sel_tag);

        nullItem = findViewById(R.id.item_null);
        passwordItem = findViewById(R.id.item_password);
        patternItem = findViewById(R.id.item_pattern);
    }

    /**
     * A type outside 0 to 2 leaves all three tags as they were.
     */
    private void showSelection(int type) {
        switch (type) {
            case 0:
                nullSelTag.setVisibility(View.VISIBLE);
                passwordSelTag.setVisibility(View.GONE);
                patternSelTag.setVisibility(View.GONE);
                break;

            case 1:
                nullSelTag.setVisibility(View.GONE);
                passwordSelTag.setVisibility(View.VISIBLE);
                patternSelTag.setVisibility(View.GONE);
                break;

            case 2:
                nullSelTag.setVisibility(View.GONE);
                passwordSelTag.setVisibility(View.GONE);
                patternSelTag.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void refreshState() {
        passcode = lockSettings.getSecurityPasscode();
        pattern = lockSettings.getSecurityPattern();
        // A passcode wins when both are stored: passcode "1234" with a non-null pattern gives type
        // 1.
        if (passcode == null && pattern == null) {
            securityType = 0;
        } else if (passcode == null && pattern != null) {
            securityType = 2;
        } else if (passcode != null) {//passcode != null && pattern==null || passcode!=null && pattern != null
            securityType = 1;
        }

        showSelection(securityType);
        // Writing the derived type back keeps the stored type matched to whichever secret strings
        // are actually stored.
        lockSettings.setSecurityType(securityType);
    }

    private void bindListeners() {
        findViewById(R.id.btn_back).setOnClickListener(this);

        nullItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        patternItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back is matched by id, while the rows are matched by view reference.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (v == nullItem) {
            // Choosing none launches the screen for the current method with operate_type 0; when
            // the type is already 0 the tap does nothing.
            if (securityType == 1) {
                Intent intent = new Intent();
                intent.setClass(this, PasswordSettingActivity.class);
                intent.putExtra("operate_type", 0);
                startActivity(intent);
            } else if (securityType == 2) {
                Intent intent = new Intent();
                intent.setClass(this, PatternSettingActivity.class);
                intent.putExtra("operate_type", 0);
                startActivity(intent);
            }
        } else if (v == passwordItem) {
            // With no security or a passcode, this opens the passcode screen with operate_type 1;
            // from a pattern it first opens the pattern screen with operate_type 2.
            if (securityType == 0 || securityType == 1) {
                Intent intent = new Intent();
                intent.setClass(this, PasswordSettingActivity.class);
                intent.putExtra("operate_type", 1);
                startActivity(intent);
            } else if (securityType == 2) {
                Intent intent = new Intent();
                intent.setClass(this, PatternSettingActivity.class);
                intent.putExtra("operate_type", 2);
                startActivity(intent);
            }
        } else if (v == patternItem) {
            // This mirrors the passcode row: with no security or a pattern it opens the pattern
            // screen with 1, and from a passcode it opens the passcode screen with 2.
            if (securityType == 0 || securityType == 2) {
                Intent intent = new Intent();
                intent.setClass(this, PatternSettingActivity.class);
                intent.putExtra("operate_type", 1);
                startActivity(intent);
            } else if (securityType == 1) {
                Intent intent = new Intent();
                intent.setClass(this, PasswordSettingActivity.class);
                intent.putExtra("operate_type", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);

        lockSettings = LockSettings.getInstance(this);
        bindViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows what the setting screens changed once they return.
        refreshState();
    }
}
