/*
 * Serializable education-type record with a long id, the name kept in EducatioonName, a status, an
 * untyped column value and a sort position offered to SortableItem.
 */
package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;

public class EducationTypeEntity implements SortableItem, Serializable{
	private static final long serialVersionUID = 1L;

	private long Id;
	private String EducatioonName;
	private int Status;
	private Object Columns;
	public long getId() {
		return Id;
	}
	public void setId(long id) {
		Id = id;
	}
	public String getEducatioonName() {
		return EducatioonName;
	}
	public void setEducatioonName(String educatioonName) {
		EducatioonName = educatioonName;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public Object getColumns() {
		return Columns;
	}
	public void setColumns(Object columns) {
		Columns = columns;
	}
	public void setSortNum(int sortNum) {
		SortNum=sortNum;
	}
	
	/**
	 * Declared after its setter, which is legal for instance fields; getSortNum returns it
	 * unchanged, 0 until set.
	 */
	private int SortNum;
	@Override
	public int getSortNum() {
		return SortNum;
	}

}
