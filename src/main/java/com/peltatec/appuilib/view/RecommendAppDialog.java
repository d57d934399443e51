/*
 * Full-screen dialog listing recommended apps, with exit, more and cancel buttons. updateApps
 * replaces the list that RecommendAppAdapter reads and stores two callbacks: one receives the
 * tapped list element and the other an integer for the button pressed. Icons load through an
 * ImageLoader whose cache directory sits under the first storage path found, with a fixed path
 * under /sdcard as the fallback.
 */
package com.peltatec.appuilib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltatec.appuilib.IdResources;
import com.peltatec.appuilib.LayoutResources;
import com.peltatec.appuilib.StyleResources;
import com.peltatec.appuilib.util.ResultCallback;
import com.peltatec.appuilib.util.StorageInfo;
import com.peltatec.appuilib.util.StorageUtil;
import com.talrilio.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendAppDialog extends Dialog implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	List apps;
	ListView listView;
	RecommendAppAdapter adapter;
	ResultCallback buttonListener;
	ResultCallback itemListener;
	ImageLoader imageLoader;

	public RecommendAppDialog(Context context) {
		super(context, StyleResources.lock_dialog_style);
		setContentView(LayoutResources.dialog_exit_recommend_app);
		WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		List storages = StorageUtil.getStorageList();
		if (storages != null && storages.size() > 0) {
			// The cache directory joins the storage path, the package name and img; for example,
			// storage /mnt/a and package x.y give /mnt/a/x.y/img/.
			imageLoader = ImageLoader.getInstance(((StorageInfo)storages.get(0)).path + "/" + context.getPackageName() + "/img/");
		} else {
			imageLoader = ImageLoader.getInstance("/sdcard/" + context.getPackageName() + "/img/");
		}
		
		listView = (ListView) findViewById(IdResources.app_listview);
		// This list object is kept for the dialog's whole life and updateApps only changes its
		// contents, so the adapter keeps reading the same list.
		apps = new ArrayList();
		listView.setAdapter(adapter = new RecommendAppAdapter(this));
		listView.setOnItemClickListener(this);

		findViewById(IdResources.btn_exit).setOnClickListener(this);
		findViewById(IdResources.btn_more).setOnClickListener(this);
		findViewById(IdResources.btn_cancel).setOnClickListener(this);
		findViewById(IdResources.dialog_layout).setOnClickListener(this);
		findViewById(IdResources.view_layout).setOnClickListener(this);
	}

	public void updateApps(List arrayList, ResultCallback itemListener, ResultCallback buttonListener) {
		// arrayList must not be null; both callbacks are replaced only after the list has been
		// refreshed.
		apps.clear();
		apps.addAll(arrayList);
		adapter.notifyDataSetChanged();
		this.buttonListener = buttonListener;
		this.itemListener = itemListener;
	}

	public void onClick(View view) {
		if (view.getId() != IdResources.view_layout) {
			// Button codes are cancel 0, exit 1 and more 2; a tap on dialog_layout matches none of
			// them and just dismisses.
			if (view.getId() == IdResources.btn_cancel) {
				if (buttonListener != null)
					buttonListener.onResult(0);
			} else if (view.getId() == IdResources.btn_more) {
				if (buttonListener != null)
					buttonListener.onResult(2);
			} else if (view.getId() == IdResources.btn_exit) {
				if (buttonListener != null)
					buttonListener.onResult(1);
			}

			dismiss();
		}

	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// position indexes apps directly, since the adapter's getItem returns null.
		if (itemListener != null)
			itemListener.onResult(apps.get(position));
	}
}
