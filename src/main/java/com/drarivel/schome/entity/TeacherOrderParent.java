/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.drarivel.schome.entity;

public class TeacherOrderParent {
}
