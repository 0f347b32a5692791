/*
 * Serializable public-field news item with title, type, image, app type, link, read count and
 * status.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class NewsEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public int Id;
	public String Title;
	public int Type;
	public String TypeName;
	public String MainImage;
	public int AppType;
	public String Link;
	public int ReadCount;
	public int Status;
	public Column Columns;
}
