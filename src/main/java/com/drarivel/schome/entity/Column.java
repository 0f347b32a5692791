/*
 * Empty type with no members; ChildrenEntity uses it as the type of its Columns field.
 */
package com.drarivel.schome.entity;

public class Column {

}
