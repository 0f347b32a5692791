/*
 * Serializable record of one evaluation label tied to a teacher: label type, id and name, teacher
 * code and name, and an int label count, each behind plain getters and setters.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class EvaluationLabelEntity implements Serializable{
	private static final long serialVersionUID = 1L;

	private int EvaluationLabelType;
	private String TeacherCode;
	private String TeacherName;
	/**
	 * The label id is a long while the type and count are ints, so ids beyond the int range still
	 * fit.
	 */
	private long EvaluationLabelId;	
	private String EvaluationLabelName;
	/**
	 * No bounds are enforced; the setter accepts any int, including negative values.
	 */
	private int EvaluationLabelCount;
	public int getEvaluationLabelType() {
		return EvaluationLabelType;
	}
	public void setEvaluationLabelType(int evaluationLabelType) {
		EvaluationLabelType = evaluationLabelType;
	}
	public String getTeacherCode() {
		return TeacherCode;
	}
	public void setTeacherCode(String teacherCode) {
		TeacherCode = teacherCode;
	}
	public String getTeacherName() {
		return TeacherName;
	}
	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}
	public long getEvaluationLabelId() {
		return EvaluationLabelId;
	}
	public void setEvaluationLabelId(long evaluationLabelId) {
		EvaluationLabelId = evaluationLabelId;
	}
	public String getEvaluationLabelName() {
		return EvaluationLabelName;
	}
	public void setEvaluationLabelName(String evaluationLabelName) {
		EvaluationLabelName = evaluationLabelName;
	}
	public int getEvaluationLabelCount() {
		return EvaluationLabelCount;
	}
	public void setEvaluationLabelCount(int evaluationLabelCount) {
		EvaluationLabelCount = evaluationLabelCount;
	}	
}
