/*
 * Holds an id, a valid-days count, a status, a sort number and an untyped Columns value, and
 * supplies getSortNum as its SortableItem implementation.
 */
package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;

/**
 *	名称：ValidDaysEntity.java
 *	描述：有效天数
 *
 */
public class ValidDaysEntity implements SortableItem, Serializable {
    private static final long serialVersionUID = 1L;
    private int Id;
    private int ValidDays;

    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }
    public int getValidDays() {
        return ValidDays;
    }
    public void setValidDays(int validDays) {
        ValidDays = validDays;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Returns SortNum, which is 0 until setSortNum is called, so items never given a number all
     * report the same value.
     */
    @Override
    public int getSortNum() {
        return SortNum;
    }

    public void setSortNum(int sortNum) {
        SortNum = sortNum;
    }

    public Object getColumns() {
        return Columns;
    }

    public void setColumns(Object columns) {
        Columns = columns;
    }

    private int Status;
    private int SortNum;

    private Object Columns;
}
