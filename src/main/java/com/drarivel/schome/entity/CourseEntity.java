/*
 * Course record with an id, name, grade number, grade-course and grade-name texts, a status, a
 * sort position and an untyped column value. It offers the sort position to SortableItem ordering
 * and is Serializable.
 */
package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;

/**
 * 描述：课程实体
 */
public class CourseEntity implements SortableItem,Serializable{
    private int Id;
    private String Name;
    private int Grade;
    private String GradeCourse;
    private int Status;
    private int SortNum;
    private String GradeName;
    /**
     * Declared as Object, so any value can be stored here and callers must cast it before use.
     */
    private Object Columns;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getGrade() {
		return Grade;
	}
	public void setGrade(int grade) {
		Grade = grade;
	}
	public String getGradeCourse() {
		return GradeCourse;
	}
	public void setGradeCourse(String gradeCourse) {
		GradeCourse = gradeCourse;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	/**
	 * Returns SortNum unchanged as the SortableItem ordering key; items whose sort position is
	 * never set report 0.
	 */
	@Override
	public int getSortNum() {
		return SortNum;
	}
	public void setSortNum(int sortNum) {
		SortNum = sortNum;
	}
	
	public String getGradeName() {
		return GradeName;
	}
	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}
	public Object getColumns() {
		return Columns;
	}
	public void setColumns(Object columns) {
		Columns = columns;
	}
    
    
    
}
