package com.drarivel.schome.entity;

/**
 * Reply to a finished payment; ActivityMsg is a notice to show, if any.
 */
public class PayFinish {
	/**
	 * Public and filled by Gson. Null when the reply has no such key.
	 */
	public String ActivityMsg;
}
