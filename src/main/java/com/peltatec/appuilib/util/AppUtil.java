package com.peltatec.appuilib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store pages, app launches and sharing.
 */
public class AppUtil {

	private static void view(Context context, String marketUri, String webUri) {
		// The market: scheme needs a store app; without one, the web page of the same listing
		// opens instead.
		try {
			start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
		} catch (ActivityNotFoundException e) {
			start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
		}
	}

	private static void start(Context context, Intent intent) {
		// Callers may pass an application or service context, which can start an activity only in
		// a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static void openStorePage(Context context, String packageName) {
		view(context, "market://details?id=" + packageName,
				"https://play.google.com/store/apps/details?id=" + packageName);
	}

	/**
	 * Opens this app's store page.
	 */
	public static void rate(Context context) {
		openStorePage(context, context.getPackageName());
	}

	/**
	 * Launches the installed app, or opens its store page when it is not installed.
	 */
	public static void openApp(Context context, String packageName) {
		// Null when the package is not installed or has no launcher activity; both cases go to the
		// store page.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch != null) {
			start(context, launch);
		} else {
			openStorePage(context, packageName);
		}
	}

	/**
	 * Opens the publisher's page in the store.
	 */
	public static void openDeveloper(Context context, String developer) {
		view(context, "market://search?q=pub:" + developer,
				"https://play.google.com/store/apps/developer?id=" + developer);
	}

	/**
	 * Offers the text to the apps that can send it, in a chooser with the given title.
	 */
	public static void share(Context context, String title, String text) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		start(context, Intent.createChooser(send, title));
	}
}
