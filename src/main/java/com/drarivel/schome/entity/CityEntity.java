package com.drarivel.schome.entity;

/**
 * A city of the city picker, with the first letter of its pinyin for the side-bar sections.
 */
public class CityEntity {
	/**
	 * Capitalized names match the server's JSON keys, which Gson maps by field name.
	 */
	private String Name;
	private String Letter;

	public String getName() {
		return Name;
	}

	public String getLetter() {
		return Letter;
	}
}
