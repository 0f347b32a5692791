/*
 * Serializable public-field tree node with id, class name, parent id, level, sort number and
 * status.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;
import java.util.List;

public class ChildrenEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public int Id;
	public String TeachClassName;
    public int ParentId;
    public  Column Columns;
    public int Level;
    /**
     * Child nodes of the same type, nesting recursively; null unless filled in.
     */
    public  List<ChildrenEntity> Children;
    public int SortNum;
    public int Childs;
	 public int Status;

}
