/*
 * Holds one static helper, alwaysTrue, which returns true unconditionally.
 */
package app.core;

public abstract class BooleanConstants {
    public static boolean alwaysTrue() {
        return true;
    }
}
