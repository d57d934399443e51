/*
 * List adapter for RecommendAppDialog that reads the dialog's apps list directly and shows each
 * AppInfo's icon, name and description in a recycled row. An icon comes from a bundled drawable
 * when one matches the app's icon name. Otherwise the row gets a default icon by type, followed by
 * a load through the dialog's image loader.
 */
package com.peltatec.appuilib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.data.AppInfo;
import com.peltatec.appuilib.util.IconUtil;

class RecommendAppAdapter extends BaseAdapter {

	final RecommendAppDialog owner;

	RecommendAppAdapter(RecommendAppDialog dialog) {
		super();
		owner = dialog;
	}

	public int getCount() {
		return owner.apps.size();
	}

	/**
	 * Items are not exposed here; the dialog's item click handler reads apps itself.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int dataIndex, View convertView, ViewGroup viewGroup) {
		AppInfo app = (AppInfo) owner.apps.get(dataIndex);
		// A row view is reused when the list passes one back, and only new rows are inflated.
		if (convertView == null)
			convertView = LayoutInflater.from(owner.getContext()).inflate(
					LayoutResources.dialog_exit_recommend_app_item, null);

		ImageView imageView = (ImageView) convertView.findViewById(IdResources.app_icon);
		// getIdentifier returns 0 when no drawable of that name exists in this package.
		int resId = owner.getContext().getResources().getIdentifier(app.iconName, "drawable", owner.getContext().getPackageName());
		if (resId != 0) {
			imageView.setImageResource(resId);
		} else {
			// Show a default icon until the remote image has been loaded
			resId = IconUtil.getDefaultIcon(app.iconType);
			// IconUtil returning 0 means no default for this type, and then the image resource is
			// not set here.
			if (resId != 0) imageView.setImageResource(resId);

			imageView.setTag(app.iconUrl);
			// A failing load is logged and swallowed, so the row still shows its name and
			// description.
			try {
				owner.imageLoader.displayImage(owner.getContext(), app.iconUrl, imageView);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		((TextView) convertView.findViewById(IdResources.app_name)).setText(app.name);
		((TextView) convertView.findViewById(IdResources.app_description)).setText(app.description);
		return convertView;
	}
}
