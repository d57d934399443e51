/*
 * Supplies the twelve keys of a passcode grid for SimpleLockScreenView. Each key is a freshly
 * built TextView sized from the screen. Each key that has a label gets a PasscodeKeyListener
 * carrying its value, which edits the host's entered passcode.
 */
package com.peltatec.appuilib.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltatec.appuilib.ColorResources;
import com.peltatec.appuilib.DrawableResources;

class KeypadAdapter extends BaseAdapter {

	final int screenHeight;
	final int screenWidth;
	SimpleLockScreenView host;
	int keyWidth;
	int keyHeight;
	int textColor;

	public KeypadAdapter(SimpleLockScreenView lockScreenView) {
		super();
		this.screenHeight = lockScreenView.getResources().getDisplayMetrics().heightPixels;
		this.screenWidth = lockScreenView.getResources().getDisplayMetrics().widthPixels;
		// Integer division: a 1080 by 1920 pixel screen gives keys of 360 by 160, three per row
		// across four rows.
		this.keyWidth = screenWidth / 3;
		this.keyHeight = screenHeight / 12;
		this.host = lockScreenView;
		
		textColor = lockScreenView.getResources().getColor(ColorResources.white);
	}

	public int getCount() {
		return 12;
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup vg) {
		// A new view is built on every call and convertView is never reused.
		TextView view = new TextView(host.getContext());
		view.setGravity(Gravity.CENTER);
		view.setTextSize(20F);
		view.setTextColor(textColor);
		view.setBackgroundResource(DrawableResources.isix_keyboard_btn_selector);
		view.setLayoutParams(new AbsListView.LayoutParams(keyWidth, keyHeight));

		// Keys 1-9, an empty key, 0 and cancel
		if (position < 9) {
			// Position 0 shows 1 and position 8 shows 9.
			view.setText(String.valueOf(position + 1));
			view.setOnClickListener(new PasscodeKeyListener(host, position + 1));
		} else if (position != 9) {
			if (position == 11) {
				view.setText("Cancel");
				view.setOnClickListener(new PasscodeKeyListener(host, -1));
			} else {
				view.setText(String.valueOf(0));
				view.setOnClickListener(new PasscodeKeyListener(host, 0));
			}
		}

		return view;
	}
}
