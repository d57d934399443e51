/*
 * A full-screen dialog holding one text field: setInputText preloads it, and the OK button passes
 * its current text to the ResultCallback, whose return value is unused. The outer layout, the
 * inner layout and both buttons all send their taps to onClick.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.StyleResources;
import com.peltatec.appuilib.util.ResultCallback;

/**
 * Edits one line of text; OK hands the text to the listener.
 */
public class InputDialog extends Dialog implements View.OnClickListener {

	private EditText inputText;
	private ResultCallback<String, Void> listener;

	public InputDialog(Context context) {
		super(context, StyleResources.lock_dialog_style);
		setContentView(LayoutResources.dialog_unlock_text_edit);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		inputText = (EditText) findViewById(IdResources.unlock_text_et);
		findViewById(IdResources.dialog_layout).setOnClickListener(this);
		findViewById(IdResources.view_layout).setOnClickListener(this);
		findViewById(IdResources.dialog_btn_yes).setOnClickListener(this);
		findViewById(IdResources.dialog_btn_cancel).setOnClickListener(this);
	}

	public void setInputText(String text) {
		inputText.setText(text);
	}

	public void setListener(ResultCallback<String, Void> listener) {
		this.listener = listener;
	}

	public void onClick(View view) {
		// Taps on the content area are ignored; OK reports the text, anything else only closes
		if (view.getId() != IdResources.view_layout) {
			// Dismissing first means the callback runs after the dialog is closed; the text is
			// still read from the EditText afterwards, so it is not lost.
			dismiss();
			if (view.getId() == IdResources.dialog_btn_yes && listener != null) {
				listener.onResult(inputText.getText().toString());
			}
		}
	}
}
