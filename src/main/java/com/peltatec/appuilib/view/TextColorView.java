package com.peltatec.appuilib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows a text colour of the lock screen as a swatch.
 */
public class TextColorView extends ColorPickerPanelView {

	/**
	 * Only the layout-inflation constructor exists, so this view is created from XML.
	 */
	public TextColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
