/*
 * Declares a bitmap cache keyed by string, with put, get, remove and clear.
 */
package com.lib.base.bitmap.core;

import android.graphics.Bitmap;

public interface IMemoryCache {
	public void put(String key, Bitmap bitmap);

	public Bitmap get(String key);

	public void remove(String key);

	public void evictAll();
}
