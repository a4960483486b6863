/*
 * Static lookups for the coroutine-context key of MonotonicFrameClock: getFrameClockKey forwards
 * to frameClockKey, which ignores the clock argument, even null, and returns Key_2.
 */
package app.core;

import androidx.compose.runtime.MonotonicFrameClock;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context keys.
 */
public abstract class FrameClockKeys {

    public static CoroutineContext.Key getFrameClockKey(MonotonicFrameClock clock) {
        return frameClockKey(clock);
    }

    public static CoroutineContext.Key frameClockKey(MonotonicFrameClock clock) {
        return MonotonicFrameClock.Key_2;
    }

    static {
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key_2;
    }
}
