/*
 * Full-screen dialog offering a choice between two labelled items, with a mark image showing which
 * one is current. Callers fill it through setItems and register a ResultCallback. Tapping an item
 * dismisses the dialog and reports its index, 0 or 1. Cancel or a tap outside the content closes
 * it without a result.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatec.appuilib.DrawableResources;
import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.StyleResources;
import com.peltatec.appuilib.util.ResultCallback;

public class ItemSelectDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private TextView item1Text;
	private TextView item2Text;
	private ImageView item1Tag;
	private ImageView item2Tag;
	private ResultCallback listener;
	
	public ItemSelectDialog(Context context) {
		super(context, StyleResources.lock_dialog_style);
		setContentView(LayoutResources.dialog_item_select);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		
		titleView = (TextView)findViewById(IdResources.title_tv);
		item1Text = (TextView)findViewById(IdResources.item1_txt);
		item2Text = (TextView)findViewById(IdResources.item2_txt);
		item1Tag = (ImageView)findViewById(IdResources.item1_select_tag);
		item2Tag = (ImageView)findViewById(IdResources.item2_select_tag);

		findViewById(IdResources.dialog_layout).setOnClickListener(this);
		findViewById(IdResources.view_layout).setOnClickListener(this);
		findViewById(IdResources.item1).setOnClickListener(this);
		findViewById(IdResources.item2).setOnClickListener(this);
		findViewById(IdResources.dialog_btn_cancel).setOnClickListener(this);
	}
	
	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * items needs at least two entries, or reading index 1 throws. selectedIndex 0 marks the first
	 * item; every other value, for example 1 or 5, marks the second.
	 */
	public void setItems(String title, String[] items, int selectedIndex) {
		if (selectedIndex == 0) {
			item1Tag.setImageResource(DrawableResources.dialog_item_selected);
			item2Tag.setImageResource(DrawableResources.dialog_item_unselected);
		} else {
			item1Tag.setImageResource(DrawableResources.dialog_item_unselected);
			item2Tag.setImageResource(DrawableResources.dialog_item_selected);
		}

		titleView.setText(title);
		item1Text.setText(items[0]);
		item2Text.setText(items[1]);
	}
	
	public void onClick(View view) {
		// Taps on the content area itself are ignored so the dialog stays open.
		if (view.getId() != IdResources.view_layout) {
			// Dismisses before reporting, so the callback runs with the dialog already closed;
			// cancel and outside taps also get here but match neither item id.
			dismiss();
			if (listener != null) {
				if (view.getId() == IdResources.item1) {
					listener.onResult(0);
				} else if (view.getId() ==IdResources.item2) {
					listener.onResult(1);
				}
			}
		}
	}
}
