/*
 * Serializable public-field record of a collected entry, holding collect ids and types plus
 * teacher and training-school details, counts, rates and a distance.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class FavTeacherEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public int CollectId;
	public String Name;
	public int CollectIdType;
	public String TrainSchoolCode;
	public int CollectType;
	public int TeachClassCount;
	public String TeacherCode;
	public String Mobile;
	public String OrderCount;
	public String ViewCount;
	public String HeadUrl;
	public String TrainSchoolContactPhone;
	public String TrainSchoolName;
	public long TechingLife;
	public String GoodRate;
	public String TypeName;
	public String Goods;
	public String CollectCount;
	public String TrainAddress;
	public String LowerPrice;
	/**
	 * Distance is held as a double, while several counts, rates and LowerPrice are Strings that
	 * are never parsed or checked here.
	 */
	public double Distance;
}
