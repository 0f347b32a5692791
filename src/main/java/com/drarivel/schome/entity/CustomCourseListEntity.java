/*
 * Serializable custom-course record with an id, course name, long course number, status, an
 * untyped column value and a sort field, taking part in SortableItem ordering.
 */
package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;

/**
 * 描述：定制科目
 */
public class CustomCourseListEntity implements SortableItem, Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
    private String CourseName;
    /**
     * Held as a long, unlike the int Id, so course numbers beyond the int range still fit.
     */
    private long CourseNum;
    private Object Columns;
    private int Status;
    private int SortNum;
    
    @Override
    public int getSortNum() {
        return 0;
    }
    
    
    public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getCourseName() {
		return CourseName;
	}

	public void setCourseName(String courseName) {
		CourseName = courseName;
	}
	public long getCourseNum() {
		return CourseNum;
	}

	public void setCourseNum(long courseNum) {
		CourseNum = courseNum;
	}

	public Object getColumns() {
		return Columns;
	}

	/**
	 * Accepts any object; nothing here checks its type, so readers of getColumns must cast.
	 */
	public void setColumns(Object columns) {
		Columns = columns;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setSortNum(int sortNum) {
		SortNum = sortNum;
	}
    
    
}
