package com.drarivel.schome.event;

/**
 * Posted when the first location fix has been stored.
 */
public class LocationEvent {
	public final int code;

	public LocationEvent(int code) {
		this.code = code;
	}
}
