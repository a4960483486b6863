/*
 * Animates an int from 0 to delta over the platform's short animation time. Each frame passes
 * listener the negated step since the previous frame, so the jumps add up to -delta.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;

/**
 * Springs an overscrolled chart back by delta pixels over a short animation.
 */
public class BoundsAnimator {
    public void animate(ScrollListener listener, Context context, int scrollX, int delta) {
        ValueAnimator animator = ValueAnimator.ofInt(0, delta);
        animator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int done = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // For example, delta 30 with frames at 10, 25 and 30 gives jumps of -10, -15 and
                // -5, a total of -30.
                listener.onScrollJump(-(value - done));
                done = value;
            }
        });
        animator.start();
    }
}
