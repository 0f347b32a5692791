package com.drarivel.schome.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a panel in or out by its top margin: from hidden (a negative margin) to 0, or from 0
 * to minus its height.
 */
public class ExpandAnimation extends Animation {
	private View target;
	private ViewGroup.MarginLayoutParams params;
	private int marginStart;
	private int marginEnd;

	public ExpandAnimation(View target, int duration) {
		this.target = target;
		setDuration(duration);
		// The params are changed in place; the parent must use MarginLayoutParams or this cast
		// throws.
		params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
		marginStart = params.topMargin;
		// The height is read here; a view not yet laid out has height 0, so hiding it moves
		// nothing.
		marginEnd = marginStart == 0 ? -target.getHeight() : 0;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The last frame sets marginEnd exactly, so integer truncation leaves no gap.
		params.topMargin = interpolatedTime < 1.0f
				? marginStart + (int) ((marginEnd - marginStart) * interpolatedTime) : marginEnd;
		target.requestLayout();
	}
}
