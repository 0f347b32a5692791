/*
 * Public-field message record with ids, account, type and status codes, and send-date texts.
 */
package com.drarivel.schome.entity;

public class MessageEntity {
	public int Id;
	public String Message;
	public String Account;
	public int AppType;
	public int BusId;
	public int MessType;
	public int Status;
	public String SentDate;
	public String SentDatetime;
	public Column Columns;
	
	/**
	 * Empty inner type used only for Columns.
	 */
	public class Column{
		
	}
}
