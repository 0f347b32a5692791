package com.drarivel.schome.entity;

import java.io.Serializable;

/**
 * A help article: its title and web link.
 */
public class SysArticleEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable across compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String Title;
	private String Link;

	public String getTitle() {
		return Title;
	}

	public String getLink() {
		return Link;
	}
}
