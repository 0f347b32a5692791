package com.drarivel.schome.activity;

/**
 * Animator update callback that writes the current animated count into the teacher-number text.
 */
class UnreadCountCallback implements com.a.a.z.b
{
    final MainActivity activity;

    UnreadCountCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.z animator)
    {
        // The animated value is read as an Integer, so the animator must be driven with int
        // values.
        int i = ((Integer)animator.g()).intValue();
        this.activity.techNumText.setText((new StringBuilder(String.valueOf(i))).toString());
    }
}
