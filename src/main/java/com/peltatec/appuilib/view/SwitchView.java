/*
 * An image-only switch: setChecked stores the state and swaps between the on and off drawables,
 * and isChecked reads it back; nothing in this class changes it on a click.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltatec.appuilib.DrawableResources;

/**
 * An on/off switch image; its owner flips it with setChecked.
 */
public class SwitchView extends ImageView {
	private boolean checked;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Starts off, with the off drawable set.
		setChecked(false);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setImageResource(checked ? DrawableResources.switch_on : DrawableResources.switch_off);
	}

	public boolean isChecked() {
		return checked;
	}
}
