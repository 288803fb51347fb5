/*
 * Keeps DragGridView's animationFinished flag in step with an animator: false from the moment it
 * starts, true once it ends.
 */
package com.vallarex.app.ui.extendviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationStateListener extends AnimatorListenerAdapter
{
	final DragGridView grid;
	
	AnimationStateListener(DragGridView grid)
	{
		super();
		this.grid = grid;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		grid.animationFinished = true;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		grid.animationFinished = false;
	}
	
}
