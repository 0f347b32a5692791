/*
 * Read-only holder for the fields of a WeChat app payment request. Gson maps the reply key
 * "package" to packageValue through SerializedName, and getPackage returns it.
 */
package com.drarivel.schome.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay data. The keys are WeChat's lower-case names; "package" is a Java keyword.
 */
public class PrepayEntity {
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	@SerializedName("package")
	private String packageValue;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getPackage() {
		return packageValue;
	}

	public String getSign() {
		return sign;
	}
}
