/*
 * Matches objects by name. The same reference always matches, including two nulls. Another
 * Identifiable matches when the getName values are equal. Anything else never matches.
 */
package app.core;

public abstract class KeyEquality {
    public static boolean keysEqual(final Identifiable identifiable, final Object other) {
        if (other == identifiable) {
            return true;
        }
        if (other instanceof Identifiable) {
            return identifiable.getName().equals(((Identifiable) other).getName());
        }
        return false;
    }
}
