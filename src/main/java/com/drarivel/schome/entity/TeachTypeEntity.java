package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 * A teacher type, such as school teacher or student.
 */
public class TeachTypeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled by Gson from keys of the same names.
	 */
	private long Id;
	private String TypeName;

	public long getId() {
		return Id;
	}

	public String getTypeName() {
		return TypeName;
	}
}
