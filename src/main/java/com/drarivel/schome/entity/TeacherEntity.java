/*
 * Holds one teacher's summary fields as mutable private state with getter and setter pairs, mixing
 * text, int, long and float values. The Mobile field is reachable through two accessor pairs,
 * getMobile/setMobile and getPhone/setPhone, so a write through either pair is seen by both
 * getters. Field declarations are interleaved with the methods, which Java permits because a field
 * can be used in a method body before its declaration.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class TeacherEntity implements Serializable {
	private String Id;
	private String HeadUrl;
	private String Name;
	private String NickName;

	/**
	 * 名师电话
	 */
	private String Mobile;
	/**
	 * GoodRate and favorableRate are two independent strings; neither accessor pair touches the
	 * other field, so setting one leaves the other unchanged.
	 */
	private String GoodRate;
    private String favorableRate;
	private float LowerPrice;
	private long TechingLife;
	private String TypeName;
    
    /**
     * Reads TrainSchoolContactPhone, which is declared further down the class.
     */
    public String getTrainSchoolContactPhone() {
        return TrainSchoolContactPhone;
    }
    public void setTrainSchoolContactPhone(String trainSchoolContactPhone) {
        TrainSchoolContactPhone = trainSchoolContactPhone;
    }

    private int TeachClassCount;
	private String TrainSchoolName;
	private int OrderCount;
    public int getOrderCount() {
        return OrderCount;
    }
    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    private String TeacherCode;
    

    public int getTeachClassCount() {
        return TeachClassCount;
    }
    public void setTeachClassCount(int teachClassCount) {
        TeachClassCount = teachClassCount;
    }
    
    public String getTrainSchoolName() {
        return TrainSchoolName;
    }
    public void setTrainSchoolName(String trainSchoolName) {
        TrainSchoolName = trainSchoolName;
    }

    private String TrainSchoolContactPhone;

    public String getTeacherCode() {
        return TeacherCode;
    }
	

    public String getGoodRate() {
		return GoodRate;
	}
	public void setGoodRate(String goodRate) {
		GoodRate = goodRate;
	}
	public long getTechingLife() {
		return TechingLife;
	}
	public void setTechingLife(long techingLife) {
		TechingLife = techingLife;
	}
	public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }
	public float getLowerPrice() {
		return LowerPrice;
	}
	public void setLowerPrice(float lowerPrice) {
		LowerPrice = lowerPrice;
	}
	/**
	 * CollectCount, Goods and ViewCount default to 0 until set, so an unset count cannot be told
	 * apart from a real zero.
	 */
	private long CollectCount;
	private long Goods;
	private long ViewCount;
	/**
	 * 距离
	 */
	private float Distance;
	/**
	 * getPhone and setPhone alias the Mobile field: after setPhone("x"), getMobile() also returns
	 * "x".
	 */
	public String getPhone() {
		return Mobile;
	}
	public void setPhone(String phone) {
		this.Mobile = phone;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		this.Id = id;
	}
	public String getFavorableRate() {
		return favorableRate;
	}
	public void setFavorableRate(String favorableRate) {
		this.favorableRate = favorableRate;
	}
	/**
	 * 上课几次
	 */
	private int trainTimes;

	public int getTrainTimes() {
		return trainTimes;
	}
	public void setTrainTimes(int trainTimes) {
		this.trainTimes = trainTimes;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public String getHeadUrl() {
		return HeadUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.HeadUrl = headUrl;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	public long getViewCount() {
		return ViewCount;
	}
	public void setViewCount(long viewCount) {
		this.ViewCount = viewCount;
	}
	public long getGoods() {
		return Goods;
	}
	public void setGoods(long goods) {
		this.Goods = goods;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		this.NickName = nickName;
	}
	public void setDistance(float distance) {
		this.Distance = distance;
	}
	public long getCollectCount() {
		return CollectCount;
	}
	public void setCollectCount(long collectCount) {
		this.CollectCount = collectCount;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		this.Mobile = mobile;
	}
	public float getDistance() {
		return Distance;
	}
	
	
	
}
