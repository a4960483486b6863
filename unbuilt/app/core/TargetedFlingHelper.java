/*
 * Both methods end in the behavior's performFling, called with NoOnReport so no remaining-distance
 * updates are reported, and return the suspending call's result as an Object.
 */
package app.core;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.TargetedFlingBehaviorKt;

/** TargetedFlingBehavior helpers. */
public abstract class TargetedFlingHelper {

    /**
     * Only forwards, so callers of either method get the same result.
     */
    public static Object fling(TargetedFlingBehavior targetedFlingBehavior, ScrollScope scrollScope, float velocity, CoroutineCallback continuation) {
        return performFling(targetedFlingBehavior, scrollScope, velocity, continuation);
    }

    public static Object performFling(TargetedFlingBehavior targetedFlingBehavior, ScrollScope scrollScope, float velocity, CoroutineCallback continuation) {
        return targetedFlingBehavior.performFling(scrollScope, velocity, TargetedFlingBehaviorKt.NoOnReport, continuation);
    }
}
