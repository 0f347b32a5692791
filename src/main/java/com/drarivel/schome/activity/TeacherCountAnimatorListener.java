/*
 * Animator update listener that writes each animated integer value into MainActivity's
 * teacher-count text, so the number steps through the animation's range.
 */
package com.drarivel.schome.activity;

class TeacherCountAnimatorListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener
{
    final MainActivity activity;

    TeacherCountAnimatorListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator)
    {
        // The animated value must be an Integer, so the animator has to be built with int values;
        // float values would fail this cast.
        int i = ((Integer)animator.getAnimatedValue()).intValue();
        this.activity.techNumText.setText((new StringBuilder(String.valueOf(i))).toString());
    }
}
