/*
 * Click handler for one keypad key of SimpleLockScreenView, editing the host's inputPasscode
 * string directly. Digits are appended, and the fourth digit triggers a check against
 * host.passcode. A match vibrates and unlocks. A miss shakes the keypad and clears the input once
 * the shake ends.
 */
package com.peltatec.appuilib.view;

import android.view.View;
import android.view.animation.Animation;

class PasscodeKeyListener implements View.OnClickListener {

	final SimpleLockScreenView host;
	final int digit;

	public PasscodeKeyListener(SimpleLockScreenView lockScreenView, int number) {
		host = lockScreenView;
		digit = number;
	}

	public void onClick(View view) {
		
		// -1 is the cancel key: deletes the last digit, or cancels when nothing is entered
		if (digit == -1) {
			if ((host.inputPasscode == null)
					|| (host.inputPasscode.trim().length() <= 0)) {
				host.cancelInput();
			} else {
				// Drops the last character; for example "123" becomes "12".
				host.inputPasscode = host.inputPasscode.substring(0,
						host.inputPasscode.length() - 1);
				host.setInputPasscode(host.inputPasscode);
			}
		} else {
			String password = "";
			
			// With nothing entered yet it starts from the digit alone, so 7 gives "7"; otherwise
			// "12" followed by 3 gives "123".
			if (host.inputPasscode == null) password = String.valueOf(digit);
			else password = host.inputPasscode + digit;
			
			host.inputPasscode = password;
			host.setInputPasscode(host.inputPasscode);
			
			if (host.inputPasscode.length() == 4) {
				// host.passcode must be non-null here or equals throws; for example, passcode
				// "1234" against input "1243" takes the shake path.
				if (host.passcode.equals(host.inputPasscode)) {
					host.vibrate(30);
					host.onUnlock();
					if (host.lockMgr != null) {
						host.lockMgr.unlock();
					} else if (host.activity != null) {
						host.activity.finish();
					}
				} else {
					host.shake(host.keypad, new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Clearing waits for the animation to end, so the wrong entry stays
							// visible while the keypad shakes.
							host.inputPasscode = null;
							host.setInputPasscode(host.inputPasscode);
						}
					});
				}
			}
		}
	}
}
