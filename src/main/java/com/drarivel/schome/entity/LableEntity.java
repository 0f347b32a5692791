/*
 * Serializable public-field label record: id, name, type, status, untyped columns and a sort
 * number.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class LableEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public int Id;
	public String Name;
	public int Type;
	public int Status;
	public Object Columns;
	public int SortNum;
}
