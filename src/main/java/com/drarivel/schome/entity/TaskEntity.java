package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 * A task the parent has posted.
 */
public class TaskEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String TaskCode;
	private String Subject;

	public String getTaskCode() {
		return TaskCode;
	}

	public String getSubject() {
		return Subject;
	}
}
