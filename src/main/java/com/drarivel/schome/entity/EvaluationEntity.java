/*
 * Serializable evaluation record with a label type number, a label name, the evaluation text, the
 * parent's name and the datetime as text, all behind plain getters and setters.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

public class EvaluationEntity  implements Serializable {
	private static final long serialVersionUID = 1L;

	private int EvaluationLabelType;
	/**
	 * Stored as a String, so no parsing or format check happens here; any text, or null, is kept
	 * as given.
	 */
	private String EvaluationDatetime;
	private String EvaluationLabelName;
	private String EvaluationContent;
	/**
	 * Passed through unchanged; unlike some other entities, no getter here turns null into an
	 * empty string.
	 */
	private String ParentName;
	public int getEvaluationLabelType() {
		return EvaluationLabelType;
	}
	public void setEvaluationLabelType(int evaluationLabelType) {
		EvaluationLabelType = evaluationLabelType;
	}
	public String getEvaluationDatetime() {
		return EvaluationDatetime;
	}
	public void setEvaluationDatetime(String evaluationDatetime) {
		EvaluationDatetime = evaluationDatetime;
	}
	public String getEvaluationLabelName() {
		return EvaluationLabelName;
	}
	public void setEvaluationLabelName(String evaluationLabelName) {
		EvaluationLabelName = evaluationLabelName;
	}
	public String getEvaluationContent() {
		return EvaluationContent;
	}
	public void setEvaluationContent(String evaluationContent) {
		EvaluationContent = evaluationContent;
	}
	public String getParentName() {
		return ParentName;
	}
	public void setParentName(String parentName) {
		ParentName = parentName;
	}
	
}
