package com.peltatec.appuilib.util;

/**
 * A mounted storage root.
 */
public class StorageInfo {
	/**
	 * Filled by StorageUtil from the primary external storage directory.
	 */
	public final String path;

	public StorageInfo(String path) {
		this.path = path;
	}
}
