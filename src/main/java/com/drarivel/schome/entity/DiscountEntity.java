/*
 * Serializable discount-activity record: name, rule id and content, status, and start and end
 * datetime texts.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class DiscountEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public int Id;
	public String ActivityName;
	public int ActivityRuleId;
	public String ActivityRuleContent;
	public int Status;
	public Column Columns;
	public String StartDatetime;
	public String EndDatetime;
	
	/**
	 * Empty nested type that shadows the top-level Column for Columns.
	 */
	class Column implements Serializable{
		private static final long serialVersionUID = 1L;
	}
}
