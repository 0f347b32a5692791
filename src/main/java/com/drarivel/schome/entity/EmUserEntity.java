/*
 * Public-field chat user record: chat id, name, head image, app type, and member and teacher ids.
 */
package com.drarivel.schome.entity;

/**
 * 环信用户
 */
public class EmUserEntity {
	public String ChatId;
	public String MemberName;
	public String MemberHeadUrl;
	public int MemberAppType;
	public String MemberId;
	public String TeacherCode;
	public String TeacherId;
}
