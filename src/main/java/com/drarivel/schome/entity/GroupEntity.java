/*
 * Chat group record built on the library's EMContact type. It adds its own chat id, member name,
 * head image, app type, teacher code and id, and a group id held in EsmGroupId.
 */
package com.drarivel.schome.entity;

import com.easemob.chat.EMContact;

/**
 * 环信群组
 */
public class GroupEntity extends EMContact{
	private String ChatId;
	private String MemberName;
	private String MemberHeadUrl;
	private int MemberAppType;
	private String TeacherCode;
	private String TeacherId;
	public String getChatId() {
		return ChatId;
	}

	public void setChatId(String chatId) {
		ChatId = chatId;
	}

	public String getMemberName() {
		return MemberName;
	}

	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	public String getMemberHeadUrl() {
		return MemberHeadUrl;
	}

	public void setMemberHeadUrl(String memberHeadUrl) {
		MemberHeadUrl = memberHeadUrl;
	}

	public int getMemberAppType() {
		return MemberAppType;
	}

	public void setMemberAppType(int memberAppType) {
		MemberAppType = memberAppType;
	}

	public String getTeacherCode() {
		return TeacherCode;
	}

	public void setTeacherCode(String teacherCode) {
		TeacherCode = teacherCode;
	}

	public String getTeacherId() {
		return TeacherId;
	}

	public void setTeacherId(String teacherId) {
		TeacherId = teacherId;
	}

	public String getEsmGroupId() {
		return EsmGroupId;
	}

	public void setEsmGroupId(String esmGroupId) {
		EsmGroupId = esmGroupId;
	}

	/**
	 * Declared after its accessors; field position does not affect the methods that use it.
	 */
	private String EsmGroupId;
	/**
	 * Leaves every field declared here null or 0; values must come from the setters.
	 */
	public GroupEntity(){}
	/**
	 * Sets only EsmGroupId; the other fields declared here stay null or 0 until set.
	 */
	public GroupEntity(String esmGroupId){
		EsmGroupId= esmGroupId;
	}
}
