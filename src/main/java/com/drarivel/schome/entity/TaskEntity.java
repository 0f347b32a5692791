/*
 * Serializable, read-only holder for one posted task: its code, subject and voice. The average
 * score, reward and number of days are also kept as Strings.
 */
package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 * A task the parent has posted.
 */
public class TaskEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String TaskCode;
	private String Subject;
	private String AvgScore;
	private String Reward;
	private String TaskDays;
	private String Voice;

	public String getTaskCode() {
		return TaskCode;
	}

	public String getSubject() {
		return Subject;
	}

	public String getAvgScore() {
		return AvgScore;
	}

	public String getReward() {
		return Reward;
	}

	public String getTaskDays() {
		return TaskDays;
	}

	public String getVoice() {
		return Voice;
	}
}
