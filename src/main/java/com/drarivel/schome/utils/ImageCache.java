package com.drarivel.schome.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded images by file path, up to an eighth of the heap.
 */
public class ImageCache {
	private static ImageCache instance;
	private LruCache<String, Bitmap> cache;

	private ImageCache() {
		// The limit is in bytes, an eighth of the heap limit: a 64 MB heap allows 8 MB of bitmaps.
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Measured in bytes to match the limit.
				return value.getByteCount();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap put(String path, Bitmap bitmap) {
		// Returns the bitmap that was stored under the path before, or null.
		return cache.put(path, bitmap);
	}
}
