/*
 * Static helpers over a CompositionGroup. The node and slot counts always return 0, and the source
 * info always returns null, whatever group is given. Each Compat method only forwards to its plain
 * counterpart. attachData returns whatever GroupHelper.findGroup returns for the group and the
 * object.
 */
package app.core;

import androidx.compose.runtime.tooling.CompositionGroup;

public abstract class CompositionGroupUtils {
    public static int getNodeCount(CompositionGroup compositionGroup) {
        return 0;
    }

    public static int getNodeCountCompat(CompositionGroup compositionGroup) {
        return getNodeCount(compositionGroup);
    }

    public static int getSlotCount(CompositionGroup compositionGroup) {
        return 0;
    }

    public static int getSlotCountCompat(CompositionGroup compositionGroup) {
        return getSlotCount(compositionGroup);
    }

    public static Object getSourceInfo(CompositionGroup compositionGroup) {
        return null;
    }

    public static Object getSourceInfoCompat(CompositionGroup compositionGroup) {
        return getSourceInfo(compositionGroup);
    }

    public static CompositionGroup attachData(final CompositionGroup compositionGroup, final Object obj) {
        return GroupHelper.findGroup(compositionGroup, obj);
    }
}
