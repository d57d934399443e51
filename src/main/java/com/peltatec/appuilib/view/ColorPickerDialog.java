/*
 * Full-screen dialog for picking a colour. A ColorPickerView reports each change to this dialog,
 * which shows it in the new-colour panel, while the old-colour panel keeps the starting colour.
 * Only the OK button passes the chosen colour on to the registered listener. A tap outside the
 * content area dismisses without reporting. Both panel colours are saved to and restored from the
 * instance state.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.StyleResources;

public class ColorPickerDialog extends Dialog implements View.OnClickListener,
		ColorPickerListener {
	private ColorPickerView colorPickerView;
	private ColorPickerPanelView oldColorPanel;
	private ColorPickerPanelView newColorPanel;
	private ColorPickerListener listener;

	public ColorPickerDialog(Context context, int defColor) {
		super(context, StyleResources.lock_dialog_style);
		setContentView(LayoutResources.dialog_color_picker);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		

		colorPickerView = (ColorPickerView) findViewById(IdResources.color_picker_view);
		oldColorPanel = (ColorPickerPanelView) findViewById(IdResources.old_color_panel);
		newColorPanel = (ColorPickerPanelView) findViewById(IdResources.new_color_panel);
		// The root layout, the content layout and the OK button all route to onClick, which tells
		// them apart by id.
		findViewById(IdResources.dialog_layout).setOnClickListener(this);
		findViewById(IdResources.view_layout).setOnClickListener(this);
		findViewById(IdResources.btn_ok).setOnClickListener(this);
		
		setupColor(defColor);
	}

	/**
	 * Pads the old panel's parent left and right by the picker's drawing offset, rounded to whole
	 * pixels, so the panel row is inset like the picker's drawing; the parent must be a
	 * LinearLayout or the cast fails.
	 */
	private void setupColor(int defColor) {
		((LinearLayout) oldColorPanel.getParent()).setPadding(
				Math.round(colorPickerView.getDrawingOffset()), 0,
				Math.round(colorPickerView.getDrawingOffset()), 0);
		// The listener is set before the picker gets its first colour, so any change it reports
		// for defColor already reaches the new-colour panel.
		colorPickerView.setOnColorChangedListener(this);
		// The old panel is only set here and on restore, never by later picks.
		oldColorPanel.setColor(defColor);
		colorPickerView.setColor(defColor, true);
	}

	@Override
	public void onColorChanged(int color) {
		newColorPanel.setColor(color);
	}
	
	public void setListener(ColorPickerListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Taps on the content area are ignored; anything else closes the dialog
		if (v.getId() != IdResources.view_layout){
			
			// OK reports the new panel's colour; with no listener set the dialog still closes.
			if (v.getId() == IdResources.btn_ok) {
				if (listener !=null) listener.onColorChanged(newColorPanel.getColor());
			}
			
			dismiss();
		}
	}

	@Override  
    public void onRestoreInstanceState(Bundle savedInstanceState) {  
        super.onRestoreInstanceState(savedInstanceState);    
        // The keys must match those written in onSaveInstanceState; the new colour goes to the
        // picker rather than straight to the panel.
        oldColorPanel.setColor(savedInstanceState.getInt("old_color"));  
        colorPickerView.setColor(savedInstanceState.getInt("new_color"), true);
    }  
    
    @Override  
    public Bundle onSaveInstanceState() {  
        Bundle state = super.onSaveInstanceState();  
        state.putInt("old_color", oldColorPanel.getColor());  
        state.putInt("new_color", newColorPanel.getColor());  
        return state;  
    }  
}
