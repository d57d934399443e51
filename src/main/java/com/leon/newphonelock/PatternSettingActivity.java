/*
 * Handles pattern drawing for setting, changing or removing the pattern lock, or switching to a
 * passcode, using the same step numbers as the passcode screen. onPathComplete turns each finished
 * path into a digit string and acts on the current step. switchStep updates the prompt and maps
 * the error codes 3 and 4 back to steps 0 and 2. A confirmed pattern is saved with the passcode
 * cleared, and the operate_type extra decides what a correct saved pattern leads to.
 */
package com.leon.newphonelock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.peltatec.appuilib.LockSettings;
import com.peltatec.appuilib.util.VibrationUtil;
import com.peltatec.appuilib.view.PatternView;
import com.peltatec.appuilib.view.PointPathListener;
import com.moonfreeapp.moonphonelock.R;

import java.util.Iterator;
import java.util.Queue;

/**
 * 设置图案密码
 */
public class PatternSettingActivity extends Activity implements
		PointPathListener {

	TextView tipsView;
	PatternView patternView;
	String newPattern;
	String savedPattern;
	LockSettings settings;
	
	int operateType = 0;
	/**
	 * Starts at 1, but initState sets it to 0 when a pattern is saved.
	 */
	int step = 1;
	
	private void bindViews() {
		tipsView = (TextView) findViewById(R.id.curr_tips);
		patternView = (PatternView) findViewById(R.id.pattern_view);
	}

	private void initState() {
		settings = LockSettings.getInstance(this);
		operateType = getIntent().getIntExtra("operate_type", 0);
		savedPattern = settings.getSecurityPattern();
		
		if(settings.getSecurityPattern() ==  null)
			step= 1;
			else step = 0;
		switchStep(step);
	}

	private void bindListeners() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		patternView.setPointPathListener(this);
	}

	/**
	 * Redraws the view and clears any path already drawn on it; step 1 uses this for a fresh first
	 * drawing.
	 */
	private void setupPatternView() {
		patternView.setPointPathListener(this);
        patternView.invalidate();
        patternView.clearPath();
	}
	
	public void showInputError(){
		Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.input_error_anim);
		tipsView.startAnimation(shakeAnimation);
		VibrationUtil.vibrate(this, 30);
	}
	
	public void switchStep(int newStep) {
		step = newStep;
		switch (step) {
		case 0: {			
			tipsView.setText(R.string.str_confirm_saved_pattern);
			tipsView.setTextColor(getResources().getColor(R.color.white));
		}
			break;
		case 1: {
			// Forgets any earlier candidate, so the confirmation is compared only against the next
			// drawing.
			newPattern = null;
			tipsView.setText(R.string.str_draw_a_pattern);
			tipsView.setTextColor(getResources().getColor(R.color.white));
			setupPatternView();
		}
			break;
		case 2:{
			tipsView.setText(R.string.str_draw_again);
			tipsView.setTextColor(getResources().getColor(R.color.white));			
		}
		
			break;
		case 3:{
			// Wrong saved pattern: a red retry prompt is shown, and the next drawing is checked
			// against the saved pattern again.
			step = 0;
			showInputError();
			tipsView.setText(R.string.str_try_again);
			tipsView.setTextColor(getResources().getColor(R.color.red));			
		}
			break;
		case 4:{
			// Unlike the passcode screen, a mismatch keeps newPattern and asks only for the
			// confirmation again.
			step = 2;
			showInputError();
			tipsView.setText(R.string.str_try_again);
			tipsView.setTextColor(getResources().getColor(R.color.red));			
		}
			break;
		case 5:{
			Toast.makeText(
					getApplicationContext(),
					R.string.str_passcode_setting_success,
					Toast.LENGTH_LONG).show();
			settings.setSecurityPasscode(null);
			// Storing the pattern clears the passcode, so only one of the two is saved.
			settings.setSecurityPattern(newPattern);
			finish();			
		}
			break;
		}
	}
	
	@Override
	public boolean onPathComplete(Queue list) {
		// Dot indices are joined as decimal text; for example, the path 0, 4, 8, 5 becomes "0485".
		String pattern = "";
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			int dot = (Integer) iter.next();
			pattern += dot;
		}
		switch (step) {
		case 1:
			newPattern = pattern;
			switchStep(2);
			break;
		case 2:
			if (pattern.equals(newPattern)){
				switchStep(5);
				// Returns true only here, when the confirmation matches; every other outcome
				// returns false.
				return true;
			} else{
				switchStep(4);
			}			
			break;
		case 0:
			if (pattern.equals(savedPattern)) {
				// 0 turns the lock off, 2 hands over to the passcode screen, and any other value
				// goes on to drawing a new pattern.
				if(operateType == 0){	
					settings.setSecurityPasscode(null);
					settings.setSecurityPattern(null);
					Toast.makeText(
							getApplicationContext(),
							R.string.str_passcode_setting_turn_off_success,
							Toast.LENGTH_LONG).show();
					finish();
				}else if(operateType == 2){
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), PasswordSettingActivity.class);
					startActivity(intent);
					finish();
				}else switchStep(1);
			} else{
				switchStep(3);
			}

			break;

		}
		return false;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pattern);
		bindViews();
		initState();
		bindListeners();
	}

}
