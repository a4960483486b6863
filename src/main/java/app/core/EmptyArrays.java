/*
 * Holds one shared zero-length int array; nothing can instantiate the class.
 */
package app.core;

/**
 * Shared empty arrays.
 */
public final class EmptyArrays {
    public static final int[] INTS = new int[0];

    private EmptyArrays() {
    }
}
