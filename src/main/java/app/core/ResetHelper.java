/*
 * Holds one static reset method whose body is empty, so calling it does nothing.
 */
package app.core;

public abstract class ResetHelper {
    public static void reset() {
    }
}
