package com.peltatec.appuilib.util;

import android.content.Context;

import com.peltatec.appuilib.data.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class AppListUtil {

	/**
	 * The built-in list, read from the app's asset recommend_apps.json; empty when it cannot be
	 * read.
	 */
	public static ArrayList<AppInfo> getRecommendApps(Context context) {
		try {
			InputStream in = context.getAssets().open("recommend_apps.json");
			try {
				// \A matches only at the start of input, so next() returns the whole file as one
				// token; an empty file throws and gives an empty list below.
				return parseApps(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.log("getRecommendApps: " + e);
			return new ArrayList<AppInfo>();
		}
	}

	/**
	 * Reads a JSON array of apps, the form both the built-in list and the feed use.
	 */
	public static ArrayList<AppInfo> parseApps(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			AppInfo app = new AppInfo();
			// packageName is required: an item without it throws and fails the whole list. Other
			// strings default to empty and iconType to 0.
			app.packageName = item.getString("packageName");
			app.name = item.optString("name");
			app.description = item.optString("description");
			app.iconName = item.optString("iconName");
			app.iconType = item.optInt("iconType");
			app.iconUrl = item.optString("iconUrl", null);
			apps.add(app);
		}
		return apps;
	}
}
