/*
 * Feeds LockView's two pages to its ViewPager. Page 0 is the unlock page, chosen by which
 * credential is set. Page 1 is the default or alternate page, chosen by keyboardType. The pages
 * are the owner's own views, each returned as its own key.
 */
package com.peltatec.appuilib.view;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

class LockPagerAdapter extends PagerAdapter {
	final LockView owner;

	public LockPagerAdapter(LockView lockView) {
		super();
		owner = lockView;
	}

	public int getCount() {
		return 2;
	}

	@Override
	public int getItemPosition(Object object) {
		// No page keeps its position, so pages are rebuilt on refresh.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View view;
		if (position == 0) {
			// A passcode takes priority over a pattern; with neither set, a blank View fills page
			// 0.
			if (!TextUtils.isEmpty(owner.passwordValue))
				view = owner.passwordPage;
			else if (!TextUtils.isEmpty(owner.patternValue))
				view = owner.patternPage;
			else
				view = new View(owner.getContext());
		} else {
			if (owner.keyboardType == 0)
				view = owner.defaultPage;
			else
				view = owner.alternatePage; 
		}

		if (viewGroup != null)
			viewGroup.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// An identity check is enough because instantiateItem returns the view itself as its key.
		return view == obj;
	}
}
