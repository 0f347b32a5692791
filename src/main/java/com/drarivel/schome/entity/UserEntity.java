/*
 * Holds a user's account and profile fields as private state with getter and setter pairs, and
 * toJson turns the current field values into a JSON string through Gson.
 */
package com.drarivel.schome.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class UserEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int Id;
	private String RecommendAccount;
	private int IsFirstPayPwd;
	private int IsFirstPwd;

	public String getRecommendAccount() {
		return RecommendAccount;
	}
	public void setRecommendAccount(String recommendAccount) {
		RecommendAccount = recommendAccount;
	}

	public int getIsFirstPayPwd() {
		return IsFirstPayPwd;
	}
	public void setIsFirstPayPwd(int isFirstPayPwd) {
		IsFirstPayPwd = isFirstPayPwd;
	}
	public int getIsFirstPwd() {
		return IsFirstPwd;
	}
	public void setIsFirstPwd(int isFirstPwd) {
		IsFirstPwd = isFirstPwd;
	}
	public int getLoginType() {
		return LoginType;
	}
	public void setLoginType(int loginType) {
		LoginType = loginType;
	}
	private int LoginType;

	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}


	private String Account;

	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}

	private int Sex;

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	private String NikName;

	public String getNikName() {
		return NikName;
	}

	public void setNikName(String nikName) {
		NikName = nikName;
	}

	private String HeadImgurl;

	public String getHeadImgurl() {
		return HeadImgurl;
	}

	public void setHeadImgurl(String headImgurl) {
		HeadImgurl = headImgurl;
	}

	private String City;

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	private String Sid;

	public String getSid() {
		return Sid;
	}

	public void setSid(String sid) {
		Sid = sid;
	}


	private String Mobile;
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	private String Name;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}




	/**
	 * Serializes with a fresh default Gson on each call, which uses the field names as keys, skips
	 * the static serialVersionUID and leaves out null fields. For example, with only Id set to 5
	 * and Account set to "a", the result holds "Id":5 and "Account":"a", IsFirstPayPwd,
	 * IsFirstPwd, LoginType and Sex each appear as 0, and Name, Mobile and the other strings are
	 * absent.
	 */
	public String toJson(){
		Gson gson = new Gson();
		String str = gson.toJson(this);
		return str;
	}
}
