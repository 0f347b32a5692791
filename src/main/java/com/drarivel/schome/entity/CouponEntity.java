/*
 * Serializable coupon record: code, title, amount, deadline, order amount and usage flags in
 * public fields.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class CouponEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String Id;
	public String Code;
	public String Title;
	public double Amount;
	public String Deadline;
	public double OrderAmount;
	public int IsDead;
	public String IsUse;
	public Column Columns;
	public String CreateDatetime;
	/**
	 * Empty nested type that shadows the top-level Column for the Columns field.
	 */
	class Column implements Serializable{
		private static final long serialVersionUID = 1L;
	}
}
