/*
 * A full-screen dialog whose two buttons run caller-set listeners: the yes button runs the
 * positive listener and the later button the negative one, and the exit flag only relabels the
 * later button to "Exit". A tap on the outer layout closes the dialog without running either
 * listener.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.StyleResources;

/**
 * Asks for a rating: rate (positive) and later, or exit in the exit variant (negative). Each
 * button runs its listener, then dismisses.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;

	public ExitDialog(Context context) {
		this(context, false);
	}

	public ExitDialog(Context context, boolean exit) {
		super(context, StyleResources.lock_dialog_style);
		setContentView(LayoutResources.dialog_rate);
		// Stretching the window to the whole screen lets the dialog's layout fill it instead of
		// wrapping its content.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		if (exit) {
			((TextView) findViewById(IdResources.rate_btn_later)).setText("Exit");
		}
		findViewById(IdResources.dialog_layout).setOnClickListener(this);
		findViewById(IdResources.view_layout).setOnClickListener(this);
		findViewById(IdResources.rate_btn_yes).setOnClickListener(this);
		findViewById(IdResources.rate_btn_later).setOnClickListener(this);
	}

	public void setPositiveListener(View.OnClickListener listener) {
		this.positiveListener = listener;
	}

	public void setNegativeListener(View.OnClickListener listener) {
		this.negativeListener = listener;
	}

	public void onClick(View view) {
		// Taps on view_layout are ignored and do not close the dialog; any other registered view
		// runs its listener, if one is set, and then dismisses.
		if (view.getId() != IdResources.view_layout) {
			if (view.getId() == IdResources.rate_btn_yes && positiveListener != null) {
				positiveListener.onClick(view);
			} else if (view.getId() == IdResources.rate_btn_later && negativeListener != null) {
				negativeListener.onClick(view);
			}
			dismiss();
		}
	}
}
