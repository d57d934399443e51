/*
 * Loads the bundled recommended apps once, in the constructor, and shows each as a full-page
 * image: the drawable named by iconName, or the placeholder for its iconType. A handler advances
 * the page every three seconds until release removes the pending step.
 */
package com.peltatec.appuilib.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltatec.appuilib.data.AppInfo;
import com.peltatec.appuilib.util.AppListUtil;
import com.peltatec.appuilib.util.AppUtil;
import com.peltatec.appuilib.util.IconUtil;

import java.util.List;

/**
 * A banner of the built-in recommended apps: one page per app showing its image; a tap opens the
 * app. It turns to the next page by itself until release().
 */
public class PromotionAppViewPager extends ViewPager {

	private static final long TURN_DELAY = 3000;

	private final List<AppInfo> apps;

	private final Handler handler = new Handler();

	private final Runnable turnPage = new Runnable() {
		@Override
		public void run() {
			// The modulo wraps the last page to the first; e.g. with 4 apps, page 3 goes to page
			// 0.
			setCurrentItem((getCurrentItem() + 1) % apps.size());
			handler.postDelayed(this, TURN_DELAY);
		}
	};

	public PromotionAppViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		apps = AppListUtil.getRecommendApps(context);
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return apps.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its own ImageView, so identity is the match.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				final AppInfo app = apps.get(position);
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// getIdentifier returns 0 when no drawable has that name, which selects the
				// placeholder.
				int resId = getResources().getIdentifier(app.iconName, "drawable", getContext().getPackageName());
				image.setImageResource(resId != 0 ? resId : IconUtil.getDefaultIcon(app.iconType));
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppUtil.openApp(getContext(), app.packageName);
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// With no apps the timer never starts, since the modulo above would divide by zero.
		if (!apps.isEmpty()) {
			handler.postDelayed(turnPage, TURN_DELAY);
		}
	}

	/**
	 * Stops turning the pages.
	 */
	public void release() {
		handler.removeCallbacks(turnPage);
	}
}
