/*
 * Serializable grade record with a long id, name, status, an untyped column value and a sort
 * position, which it reports as its SortableItem ordering key.
 */
package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;

public class GradeEntity implements SortableItem,Serializable {
    private static final long serialVersionUID = 1L;
    private long Id;
    private String Name;
    private int Status;
    private int SortNum;
    private Object Columns;
	public long getId() {
		return Id;
	}
	public void setId(long id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	/**
	 * Returns SortNum as setSortNum last stored it, or 0 if never set.
	 */
	@Override
	public int getSortNum() {
		return SortNum;
	}
	public void setSortNum(int sortNum) {
		SortNum = sortNum;
	}
	public Object getColumns() {
		return Columns;
	}
	public void setColumns(Object columns) {
		Columns = columns;
	}
    
    
}
