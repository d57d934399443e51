/*
 * Passcode entry page of LockView. A PasswordView reports key presses, which are collected into a
 * four-character string and checked against the passcode set by setPasscode. A row of four
 * indicator dots shows how many digits are in, and setInputCount rebuilds it after every key. A
 * match calls the host's onUnlock. A miss plays the error animation, optionally vibrates and
 * resets the dots. The cancel button sends the pager back to page 1.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltatec.appuilib.AnimationResources;
import com.peltatec.appuilib.DrawableResources;
import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.util.VibrationUtil;

public class PasswordPageView extends RelativeLayout {
	LockView host;
	TextView tipsText;
	PasswordView passwordView;
	LinearLayout keyIndexContainer;

	String passcode;

	boolean vibrateOnError = true;

	public PasswordPageView(Context context, LockView host) {
		super(context);
		LayoutInflater.from(context).inflate(
				LayoutResources.layout_iseven_page_password, this);
		this.host = host;
		// Views are looked up before resetInput runs, since it needs keyIndexContainer to draw the
		// empty dots.
		initViews();
		resetInput();
		bindListeners();
	}

	private void initViews() {
		tipsText = (TextView) findViewById(IdResources.curr_tips);
		keyIndexContainer = (LinearLayout) findViewById(IdResources.password_key_index);
		passwordView = (PasswordView) findViewById(IdResources.password_view);
	}

	private void resetInput() {
		setInputCount(0);
	}

	private void bindListeners() {
		findViewById(IdResources.page_code_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						host.setPage(1);
					}
				});
		passwordView.setKeyInputListener(new KeyInputListener() {
			// The entered digits live in the listener, not in the page, and are cleared after
			// every fourth key whether the attempt matched or not.
			String input = "";

			@Override
			public int onKeyInput(int keyIndex) {
				// Appends the key's decimal text, so keys 1, 2 and 3 give "123".
				input += keyIndex;
				setInputCount(input.length());
				if (input.length() == 4) {
					// A null passcode never equals the input, so every attempt fails until
					// setPasscode is called.
					if (input.equals(passcode)) {
						host.onUnlock();
					} else {
						onError();
						setInputCount(0);
					}
					input = "";
				}
				
				return 0;
			}
		});
	}

	/**
	 * Draws four indicators with the first fillCount filled, e.g. 2 gives filled, filled, empty,
	 * empty; values above 4 fill all four.
	 */
	final void setInputCount(int fillCount) {
		// All dots are rebuilt from scratch on each call rather than updated in place.
		this.keyIndexContainer.removeAllViews();
		
		// 17 dp dots and 30 dp gaps, converted to pixels for the current screen density.
		int keySize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics());
		int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		
		// Four indicator points: entered digits are filled, the rest empty
		for (int i = 0; i < 4; ) {
			while (fillCount > 0 && i < 4) {
				fillCount--;
				
				ImageView pointView = new ImageView(getContext());
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(keySize, keySize);
				// Only the first three dots get a right margin, so the row ends without a trailing
				// gap.
				if (i < 3) param.rightMargin = gap;
				
				pointView.setImageResource(DrawableResources.white_point_sel);
				keyIndexContainer.addView(pointView, param);
				
				i++;
			}
			
			if (i < 4) {
				ImageView pointView = new ImageView(getContext());
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(keySize, keySize);
				if (i < 3) param.rightMargin = gap;
				
				pointView.setImageResource(DrawableResources.white_point_nor);
				keyIndexContainer.addView(pointView, param);
			}
			
			i++;
		}
	}
	
	public void onError() {
		Animation anim = AnimationUtils.loadAnimation(getContext(), AnimationResources.input_error_anim);
		keyIndexContainer.startAnimation(anim);
		// Vibration is skipped when setPasscode turned it off.
		if (vibrateOnError) VibrationUtil.vibrate(getContext(), 200);
	}
	
	public void setPasscode(String passcode, boolean vibrateOnError) {
		this.passcode = passcode;
		this.vibrateOnError = vibrateOnError;
	}
}
