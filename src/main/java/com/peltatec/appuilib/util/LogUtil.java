/*
 * Sends debug messages under one fixed tag through the logging library.
 */
package com.peltatec.appuilib.util;

import com.talrilio.util.log.AppLog;

public class LogUtil {
	private static final String TAG = "LockScreen";

	public static void log(String message) {
		AppLog.debug(TAG, message);
	}
}
