/*
 * Read-only holder for the parent's profile figures: a training count, a training payment sum, a
 * head image URL and an integral number.
 */
package com.drarivel.schome.entity;

/**
 * Profile summary of the logged-in parent.
 */
public class ParentInfoEntity {
	private int TrainCount;
	private float TrainPaySum;
	private String HeadUrl;
	private int IntegralNum;

	public int getTrainCount() {
		return TrainCount;
	}

	public float getTrainPaySum() {
		return TrainPaySum;
	}

	public String getHeadUrl() {
		return HeadUrl;
	}

	public int getIntegralNum() {
		return IntegralNum;
	}
}
