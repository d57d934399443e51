package com.talrilio.util.image;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class ImageCache {
	private static ImageCache instance;
	/**
	 * Maps each key to a CacheEntry; the bitmaps are only softly held and can be reclaimed when
	 * memory is low.
	 */
	private Hashtable entries;
	private ReferenceQueue queue;

	private ImageCache() {
		entries = new Hashtable();
		queue = new ReferenceQueue();
	}

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/*******************************************************************************************************************
	 * 清除集合中无效的项
	 */
	private void removeCollected() {
		CacheEntry entry;
		// Entries whose bitmap has been collected are queued here, and each is removed from the map
		// unless its key has a newer entry.
		while ((entry = (CacheEntry) queue.poll()) != null) {
			if (entries.get(entry.key) == entry)
				entries.remove(entry.key);
		}
	}

	public Bitmap get(String key) {
		Bitmap bitmap = null;
		// When the entry's bitmap has been collected, get() returns null and the caller falls back
		// to disk.
		if ((key != null) && entries.containsKey(key)) {
			final CacheEntry entry = (CacheEntry) entries.get(key);
			bitmap = (Bitmap) entry.get();
		}
		return bitmap;
	}

	public void put(String key, Bitmap bm) {
		// Stale entries are only cleaned up when something new is added.
		removeCollected();
		entries.put(key, new CacheEntry(this, bm, queue, key));
	}
}
