package com.drarivel.schome.utils;

/**
 * The logged-in user's avatar URL and nickname, as the chat screens show them.
 */
public class ImageCacheHelper {
	private static ImageCacheHelper instance = new ImageCacheHelper();
	private String headUrl;
	private String userName;

	public static ImageCacheHelper getInstance() {
		return instance;
	}

	public void setHeadUrl(String url) {
		headUrl = url;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setUserName(String name) {
		userName = name;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatarUrl(String url) { setHeadUrl(url); }
	public void updateHeadImage(String url) { setHeadUrl(url); }
	public void setNickname(String name) { setUserName(name); }
}
