/*
 * Soft-references a bitmap on a queue and keeps its key, so ImageCache can drop the map entry once
 * collected.
 */
package com.talrilio.util.image;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class CacheEntry extends SoftReference {
	String key;
	final ImageCache cache;

	public CacheEntry(ImageCache cache, Bitmap bitmap, ReferenceQueue queue, String key) {
		super(bitmap, queue);
		this.cache = cache;
		this.key = key;
	}
}
