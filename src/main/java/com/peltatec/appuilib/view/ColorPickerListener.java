/*
 * Callback that receives a chosen colour as an int.
 */
package com.peltatec.appuilib.view;

public interface ColorPickerListener {
	void onColorChanged(int color);

}
