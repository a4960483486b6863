/*
 * Static helpers for a single Modifier.Element. all and any test it with a predicate, foldIn and
 * foldOut apply an operation once, and then delegates to ModifierCombiner. The public entry points
 * forward to the Match and Order variants, which hold the logic.
 */
package app.core;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ModifierFolds {
    public static boolean all(Modifier.Element element, Function1 predicate) {
        return allMatch(element, predicate);
    }

    public static boolean any(Modifier.Element element, Function1 predicate) {
        return anyMatch(element, predicate);
    }

    public static Object foldIn(Modifier.Element element, Object initial, Function2 operation) {
        return foldInOrder(element, initial, operation);
    }

    public static Object foldOut(Modifier.Element element, Object initial, Function2 operation) {
        return foldOutOrder(element, initial, operation);
    }

    public static Modifier then(Modifier.Element element, Modifier other) {
        return ModifierCombiner.then(element, other);
    }

    public static boolean anyMatch(Modifier.Element element, Function1 predicate) {
        // With a lone element, any and all reduce to the same test; the predicate must return a
        // non-null Boolean or the cast or unboxing throws.
        return ((Boolean) predicate.invoke(element)).booleanValue();
    }

    public static boolean allMatch(Modifier.Element element, Function1 predicate) {
        return ((Boolean) predicate.invoke(element)).booleanValue();
    }

    public static Object foldInOrder(Modifier.Element element, Object initial, Function2 operation) {
        // Accumulator first, element second: foldIn(e, 0, op) calls op(0, e) exactly once.
        return operation.invoke(initial, element);
    }

    public static Object foldOutOrder(Modifier.Element element, Object initial, Function2 operation) {
        // The argument order is reversed from foldInOrder, so this calls op(e, initial).
        return operation.invoke(element, initial);
    }
}
