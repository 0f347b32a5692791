/*
 * Holds the logged-in user's avatar URL and name in one instance; setAvatarUrl, updateHeadImage
 * and setNickname are aliases of the two setters.
 */
package com.drarivel.schome.utils;

/**
 * Keeps the logged-in user's avatar URL and nickname.
 */
public class ImageCacheHelper {
	/**
	 * The instance is built when the class loads, so getInstance never returns null and needs no
	 * lock.
	 */
	private static ImageCacheHelper instance = new ImageCacheHelper();
	private String headUrl;
	private String userName;

	public static ImageCacheHelper getInstance() {
		return instance;
	}

	public void setHeadUrl(String url) {
		headUrl = url;
	}

	public void setUserName(String name) {
		userName = name;
	}

	public void setAvatarUrl(String url) { setHeadUrl(url); }
	public void updateHeadImage(String url) { setHeadUrl(url); }
	public void setNickname(String name) { setUserName(name); }
}
