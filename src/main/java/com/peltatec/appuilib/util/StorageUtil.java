package com.peltatec.appuilib.util;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public class StorageUtil {

	/**
	 * The mounted external storage roots; empty when none is mounted.
	 */
	public static List<StorageInfo> getStorageList() {
		List<StorageInfo> list = new ArrayList<StorageInfo>();
		// Only the primary external storage is listed, and only when it is mounted writable; a
		// read-only mount gives an empty list.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			list.add(new StorageInfo(Environment.getExternalStorageDirectory().getPath()));
		}
		return list;
	}
}
