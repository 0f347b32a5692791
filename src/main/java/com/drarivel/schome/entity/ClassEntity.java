/*
 * Serializable class record with id, name, price, subject id, a course-id string and an icon
 * address, behind getters and setters.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 * 班级实体
 */
public class ClassEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private long Id;
	private String name;
	/**
	 * Price is a float, so decimal amounts such as 0.1 are held only approximately.
	 */
	private float price;
	private long SubjectId;
	private String CourseIdes;
	private String iconUrl;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getCourseIdes() {
		return CourseIdes;
	}

	public void setCourseIdes(String courseIdes) {
		CourseIdes = courseIdes;
	}

	public long getSubjectId() {
		return SubjectId;
	}

	public void setSubjectId(long subjectId) {
		SubjectId = subjectId;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	/**
	 * Alias of getIconUrl: both head-url accessors read and write the same iconUrl field, so
	 * setting either one changes what the other returns.
	 */
	public String getHeadUrl() {
		return iconUrl;
	}
	public void setHeadUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	
	

}
