package com.peltatec.appuilib.view;

/**
 * Receives each digit pressed on a PasswordView.
 */
public interface KeyInputListener {
	/**
	 * key is 0-9; PasswordView ignores the return value.
	 */
	int onKeyInput(int key);
}
