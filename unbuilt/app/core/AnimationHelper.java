/*
 * Tests whether an animation is done: a play time at or past the animation's duration in
 * nanoseconds counts as finished, and isFinished simply delegates to hasFinished.
 */
package app.core;

import androidx.compose.animation.core.Animation;

public abstract class AnimationHelper {
    public static final boolean hasFinished(Animation animation, long playTimeNanos) {
        return playTimeNanos >= animation.getDurationNanos();
    }

    public static final boolean isFinished(Animation animation, long playTimeNanos) {
        return hasFinished(animation, playTimeNanos);
    }
}
