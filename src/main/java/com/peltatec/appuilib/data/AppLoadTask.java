package com.peltatec.appuilib.data;

import android.content.Context;
import android.os.AsyncTask;

import com.peltatec.appuilib.util.AppListUtil;
import com.peltatec.appuilib.util.LogUtil;
import com.talrilio.util.net.ProxyHelper;
import com.talrilio.util.net.ResponseReader;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Fetches the recommended apps from the feed named by the app's string setting app_feed_url. The
 * result is an ArrayList of AppInfo, or null when the feed cannot be had or read.
 */
public class AppLoadTask extends AsyncTask<Context, Void, Object> {

	private static final int TIME_OUT = 30 * 1000;

	@Override
	protected Object doInBackground(Context... params) {
		Context context = params[0];
		try {
			// Looked up by name at run time, so the app using this library supplies the string;
			// when it is missing the id is 0, getString throws and the task returns null.
			int urlId = context.getResources().getIdentifier("app_feed_url", "string", context.getPackageName());
			DefaultHttpClient client = new DefaultHttpClient();
			ProxyHelper.configureProxy(context, client);
			// Connecting and each read wait are capped at 30 s apiece.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), TIME_OUT);
			HttpConnectionParams.setSoTimeout(client.getParams(), TIME_OUT);
			String body = new ResponseReader(client.execute(new HttpGet(context.getString(urlId)))).readBody();
			return AppListUtil.parseApps(body);
		} catch (Exception e) {
			LogUtil.log("AppLoadTask: " + e);
			return null;
		}
	}
}
