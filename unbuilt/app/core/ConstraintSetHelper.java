/*
 * Static helpers for ConstraintSet, where each *Default method forwards its arguments unchanged to
 * the method of the same stem.
 */
package app.core;

import androidx.constraintlayout.compose.ConstraintSet;
import androidx.constraintlayout.core.state.Transition;

import java.util.List;

/** Constraint-layout ConstraintSet helpers. */
public abstract class ConstraintSetHelper {

    public static void applyTransitionDefault(ConstraintSet consSet, Transition transition, int value) {
        applyTransition(consSet, transition, value);
    }

    public static boolean validateSetDefault(ConstraintSet consSet, List list) {
        return validateSet(consSet, list);
    }

    public static ConstraintSet withSettingDefault(ConstraintSet set, String key, float value) {
        return withSetting(set, key, value);
    }

    /**
     * Has an empty body, so the set and the transition are left as they were.
     */
    public static void applyTransition(ConstraintSet consSet, Transition transition, int value) {}

    /**
     * Returns true for any set and list, including null, without reading either.
     */
    public static boolean validateSet(ConstraintSet consSet, List list) { return true; }

    /**
     * Returns the same set it was given, ignoring key and value.
     */
    public static ConstraintSet withSetting(ConstraintSet set, String key, float value) { return set; }
}
