/*
 * Holds an institution's information in public fields with no accessors, read and written
 * directly; int and boolean fields start at 0 and false, strings at null.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 *	名称：TrainSchoolInfoEntity.java
 *	描述：机构信息
 */
public class TrainSchoolInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String TrainSchoolCode;
	public String ContactPhone;
	public String TrainAddress;
	public int GoodRate;
	public String Slogan;
    public String TrainSchoolName;
    public String Description;
    public String HeadUrl;
    public int MemberId;
    public boolean IsMyCollect;
    public String CollectId;
    public String BackGroundUrl;
    public int ViewCount;
	public String Website;
	public int Id;

}
