/*
 * Serializable bundle of shared reference data: nine lists (teach classes, teach types, education
 * types, custom courses, articles, labels, rewards, average scores and valid days) plus two public
 * EaseUser strings. The lists are plain get/set fields with no copying and no null defaults.
 * toJson turns the whole object into one JSON string with Gson.
 */
package com.drarivel.schome.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class CommonInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String EaseUserDB;
	public String EaseUserDefaultPsw;

	/**
	 * Getters return the stored list itself and setters keep the caller's list, so a change made
	 * through either side shows on the other; lists that are never set stay null.
	 */
	private List<TeachClassEntity> TeachClassList;
	private List<TeachTypeEntity> TeachType;
	private List<EducationTypeEntity> EducationTypeList;
	private List<CustomCourseListEntity> CustomCourseList;
	private List<SysArticleEntity> SysArticleList;
	private List<LableEntity> LabelList;
	private List<RewardEntity> RewardList;
	private List<AvgScoreEntity> AvgScoreList;
	private List<ValidDaysEntity> ValidDaysList;

	public List<TeachClassEntity> getTeachClassList() {
		return TeachClassList;
	}

	public void setTeachClassList(List<TeachClassEntity> teachClassList) {
		TeachClassList = teachClassList;
	}

	public List<EducationTypeEntity> getEducationTypeList() {
		return EducationTypeList;
	}

	public void setEducationTypeList(
			List<EducationTypeEntity> educationTypeList) {
		EducationTypeList = educationTypeList;
	}

	public List<CustomCourseListEntity> getCustomCourseList() {
		return CustomCourseList;
	}

	public void setCustomCourseList(
			List<CustomCourseListEntity> customCourseList) {
		CustomCourseList = customCourseList;
	}

	public List<SysArticleEntity> getSysArticleList() {
		return SysArticleList;
	}

	public void setSysArticleList(List<SysArticleEntity> sysArticleList) {
		SysArticleList = sysArticleList;
	}

	public List<TeachTypeEntity> getTeachType() {
		return TeachType;
	}

	public void setTeachType(List<TeachTypeEntity> teachType) {
		TeachType = teachType;
	}

	public List<LableEntity> getLabelList() {
		return LabelList;
	}

	public void setLabelList(List<LableEntity> labelList) {
		LabelList = labelList;
	}

	public List<AvgScoreEntity> getAvgScoreList() {
		return AvgScoreList;
	}

	public void setAvgScoreList(List<AvgScoreEntity> avgScoreList) {
		AvgScoreList = avgScoreList;
	}

	public List<RewardEntity> getRewardList() {
		return RewardList;
	}

	public void setRewardList(List<RewardEntity> rewardList) {
		RewardList = rewardList;
	}

	public List<ValidDaysEntity> getValidDaysList() {
		return ValidDaysList;
	}

	public void setValidDaysList(List<ValidDaysEntity> validDaysList) {
		ValidDaysList = validDaysList;
	}

	/**
	 * Creates a new Gson on each call and serializes this object by reflection, so field names
	 * such as TeachClassList become the JSON keys as written. Gson leaves out null fields by
	 * default, so lists that were never set are missing from the output rather than written as
	 * null.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
