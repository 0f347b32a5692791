package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;
import java.util.List;

/**
 * Node of the subject tree (three levels); leaves have no Children.
 */
public class TeachClassEntity implements SortableItem, Serializable {
	private static final long serialVersionUID = 1L;
	public long Id;
	public String TeachClassName;
	/**
	 * Null or empty at a leaf. The fields are public, so Gson and callers use them directly.
	 */
	public List<TeachClassEntity> Children;
	public int SortNum;

	@Override
	public int getSortNum() {
		return SortNum;
	}
}
