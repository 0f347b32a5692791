/*
 * Serializable, read-only holder for one teacher's response to a task. It holds a long id, the
 * teacher code, the reward and total amount as doubles, a course value as int and a voice field.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 * One teacher's answer to a posted task.
 */
public class TaskResponseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private long ResponseId;
	private String TeacherCode;
	private double Reward;
	private double TotalAmount;
	private int CourseValue;
	private String Voice;

	public long getResponseId() {
		return ResponseId;
	}

	public String getTeacherCode() {
		return TeacherCode;
	}

	public double getReward() {
		return Reward;
	}

	public double getTotalAmount() {
		return TotalAmount;
	}

	public int getCourseValue() {
		return CourseValue;
	}

	public String getVoice() {
		return Voice;
	}
}
