/*
 * Holder for the title, description and image URL of a WeChat share. Unlike the read-only
 * entities, it has setters as well as getters.
 */
package com.drarivel.schome.entity;

/**
 * Title, description and image of a WeChat share.
 */
public class ShareEntity {
	private String Title;
	private String Description;
	private String ImgUrl;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
}
