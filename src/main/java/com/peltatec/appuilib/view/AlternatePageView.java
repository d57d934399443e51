package com.peltatec.appuilib.view;

import android.content.Context;

import com.peltatec.appuilib.LayoutResources;

/**
 * The clock page in its second arrangement.
 */
public class AlternatePageView extends DefaultPageView {

	public AlternatePageView(Context context, LockView host) {
		// Behaves like DefaultPageView; only the inflated layout differs.
		super(context, host, LayoutResources.layout_iseven_iphone_page_slide);
	}
}
