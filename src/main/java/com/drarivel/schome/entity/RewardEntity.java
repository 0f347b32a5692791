package com.drarivel.schome.entity;

import com.drarivel.schome.sort.SortableItem;

import java.io.Serializable;

/**
 * A reward amount offered when posting a task.
 */
public class RewardEntity implements SortableItem, Serializable {
	private static final long serialVersionUID = 1L;
	private int Reward;
	/**
	 * SortNum gives the order for SortableItem users, and Reward is the amount itself.
	 */
	private int SortNum;

	public int getReward() {
		return Reward;
	}

	@Override
	public int getSortNum() {
		return SortNum;
	}
}
