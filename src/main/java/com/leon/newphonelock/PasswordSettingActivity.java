/*
 * Handles four-digit passcode entry for setting, changing or removing the passcode, or switching
 * to a pattern, and stores the result through LockSettings. A step number picks the prompt: 0
 * checks the saved code, 1 takes a new one and 2 confirms it. switchStep maps the error codes 3
 * and 4 back to steps 0 and 1 with a shake and a vibration, and step 5 saves and closes. The key
 * listener collects digits, redraws the dot row through drawKeyIndex and checks each group of four
 * against the current step, while the operate_type extra decides what a correct old code leads to.
 */
package com.leon.newphonelock;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.content.Intent;

import com.peltatec.appuilib.LockSettings;
import com.peltatec.appuilib.util.VibrationUtil;
import com.peltatec.appuilib.view.KeyInputListener;
import com.peltatec.appuilib.view.PasswordView;
import com.moonfreeapp.moonphonelock.R;

/**
 * 填写密码
 */
public class PasswordSettingActivity extends Activity {

	LinearLayout keyIndexLayout;
	PasswordView passwordView;
	/**
	 * Candidate code taken in step 1 and compared in step 2.
	 */
	String newPassword = "";
	/**
	 * Null when no passcode is saved; in that case the first step is 1 instead of 0.
	 */
	String savedPassword;
	TextView tipsView;
	LockSettings settings;
	/**
	 * 0 removes the lock once the old code is entered, 2 moves on to pattern setup, and any other
	 * value goes on to choosing a new code.
	 */
	int operateType = 0;
	int step = 0;

	private void bindViews() {
		tipsView = (TextView) findViewById(R.id.curr_tips);
		passwordView = (PasswordView) findViewById(R.id.password_view);
		keyIndexLayout = (LinearLayout) findViewById(R.id.password_key_index);
	}

	/**
	 * Rebuilds the row as four 17dp dots, the first fillCount filled and the rest empty, with a
	 * 30dp gap after every dot except the last. Example with fillCount 2: the inner loop adds
	 * filled dots at positions 0 and 1, then the outer loop adds empty ones at 2 and 3. A count
	 * above four still gives four dots.
	 */
	final void drawKeyIndex(int fillCount) {
		keyIndexLayout.removeAllViews();
		int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				17, getResources().getDisplayMetrics());
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				30, getResources().getDisplayMetrics());
		for (int i = 0; i < 4; i++) {
			while (fillCount > 0 && i < 4) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						dotSize, dotSize);
				if (i < 3)
					params.rightMargin = margin;
				imageView.setImageResource(R.drawable.white_point_sel);
				keyIndexLayout.addView(imageView, params);
				fillCount--;
				i++;
			}
			if (i < 4) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						dotSize, dotSize);
				if (i < 3)
					params.rightMargin = margin;
				imageView.setImageResource(R.drawable.white_point_nor);
				keyIndexLayout.addView(imageView, params);
			}
		}
	}

	private void initState() {
		settings = LockSettings.getInstance(this);
		operateType = getIntent().getIntExtra("operate_type", 0);
		savedPassword = settings.getSecurityPasscode();  //can be null
		
		if(settings.getSecurityPasscode() ==  null){
			step = 1;
		}else {
			step = 0;
		}
		switchStep(step);
		drawKeyIndex(newPassword.length());
	}

	private void bindListeners() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		passwordView.setKeyInputListener(new KeyInputListener() {
			private String inputString = "";

			@Override
			public int onKeyInput(int keyIndex) {
				// Each key index is appended as text, so the keys 1, 9, 0, 4 give "1904".
				inputString += keyIndex;
				// Shows progress before the check; switchStep then resets the row to empty for the
				// next entry.
				drawKeyIndex(inputString.length());
				if (newPassword != null) {
					if (inputString.length() == 4) {
						switch (step) {
						case 1:
							// For example, entering 1234 here stores it and asks for it a second
							// time.
							newPassword = inputString;
							switchStep(2);
							break;
						case 2:
							if (inputString.equals(newPassword))
								switchStep(5);
							else
								switchStep(4);
							break;
						case 0:{
							if(inputString.equals(savedPassword)){
								if(operateType == 0){
									// Clearing both leaves neither a passcode nor a pattern saved.
									settings.setSecurityPasscode(null);
									settings.setSecurityPattern(null);
									Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_turn_off_success, Toast.LENGTH_LONG).show();
									finish();
								}else if(operateType == 2){
									Intent intent = new Intent();
									intent.setClass(getApplicationContext(), PatternSettingActivity.class);
									startActivity(intent);
									finish();
								}else switchStep(1);
							}else
								switchStep(3);
							break;
						}
						case 3:{
							if(inputString.equals(savedPassword)){
								switchStep(1);
							}else
								switchStep(3);
							break;
						}							
						}
						// Reset after every group of four, whether it matched or not, so the next
						// entry starts empty.
						inputString = "";
					}
				}
				return 0;
			}
		});
	}

	public void showInputError() {
		Animation shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.input_error_anim);
		keyIndexLayout.startAnimation(shakeAnimation);
		VibrationUtil.vibrate(this, 30);
	}
	
	public void switchStep(int newStep) {
		step = newStep;
		switch (step) {
		case 0:
			tipsView.setText(R.string.str_passcode_setting_enter_old);
			drawKeyIndex(0);
			break;
		case 1:
			tipsView.setText(R.string.str_passcode_setting_choose_pc);
			drawKeyIndex(0);
			break;
		case 2:
			tipsView.setText(R.string.str_passcode_setting_confirm_pc);
			drawKeyIndex(0);
			break;
		case 3:
			// An error code is never kept as the step; 3 returns to entering the old code.
			step = 0;
			drawKeyIndex(0);
			showInputError();
			tipsView.setText(R.string.str_passcode_setting_enter_old);
			break;
		case 4:
			// A mismatch drops the confirmation round and goes back to choosing a new code;
			// newPassword is overwritten by the next four digits.
			step = 1;
			drawKeyIndex(0);
			showInputError();
			tipsView.setText(R.string.str_passcode_setting_choose_pc);
			break;
		case 5:
			Toast.makeText(
					getApplicationContext(),
					R.string.str_passcode_setting_success,
					Toast.LENGTH_LONG).show();
			// Saving a passcode clears any pattern, so only one of the two is stored.
			settings.setSecurityPasscode(newPassword);
			settings.setSecurityPattern(null);
			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);

		bindViews();
		initState();
		bindListeners();
	}

}
