/*
 * Builds the keypad in code as a vertical stack of equal-height rows, each holding three
 * equal-width keys inflated from one item layout. Each visible key carries its digit as its tag,
 * and a click passes that digit to the listener, whose return value is ignored.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;

/**
 * A digit keypad, 1-9 in three rows and 0 below; each key pressed is handed to the listener.
 */
public class PasswordView extends LinearLayout implements View.OnClickListener {
	/** The keys row by row; -1 leaves the place empty. */
	private static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1, 0, -1};

	private KeyInputListener keyInputListener;

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout row = null;
		for (int i = 0; i < KEYS.length; i++) {
			// Every third key starts a new row, so the twelve entries yield four rows, the last
			// being blank, 0, blank.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
			}
			View key = LayoutInflater.from(context).inflate(LayoutResources.password_key_item, row, false);
			if (KEYS[i] < 0) {
				// Invisible rather than gone, so the blank still takes its share of the row and 0
				// stays centred.
				key.setVisibility(INVISIBLE);
			} else {
				((TextView) key.findViewById(IdResources.password_key)).setText(String.valueOf(KEYS[i]));
				key.setTag(KEYS[i]);
				key.setOnClickListener(this);
			}
			row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
	}

	public void setKeyInputListener(KeyInputListener keyInputListener) {
		this.keyInputListener = keyInputListener;
	}

	@Override
	public void onClick(View key) {
		if (keyInputListener != null) {
			keyInputListener.onKeyInput((Integer) key.getTag());
		}
	}
}
