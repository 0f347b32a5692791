/*
 * Serializable holder for one average-score option: an id, a score kept as text, a status, a sort
 * position and an untyped column value. It offers the sort position to SortableItem ordering.
 */
package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;

public class AvgScoreEntity implements SortableItem,Serializable {
	private static final long serialVersionUID = 1L;
    private int Id;
    private String Score;
    private int Status;
    private int SortNum;
    private Object Columns;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		Score = score;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	/**
	 * Returns the stored SortNum unchanged as the SortableItem ordering key; it is 0 until
	 * setSortNum is called.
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
