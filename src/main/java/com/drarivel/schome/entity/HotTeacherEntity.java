/*
 * Public-field teacher summary; teaching years are kept as text in TechingLife, not as a number.
 */
package com.drarivel.schome.entity;

public class HotTeacherEntity  {
	public String TeacherCode;
	public String Name;
	public String HeadUrl;
	public String TrainSchoolName;
	public String TypeName;
	public String TechingLife;
	public String City;
	public String TeacherMemberId;
}
