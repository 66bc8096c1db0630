/*
 * Declares fetching a resource's raw bytes given its URI string.
 */
package com.lib.base.bitmap.download;

public interface Downloader {

	/**
	 * 下载bitmap对象
	 */
	public byte[] download(String uri);
}
