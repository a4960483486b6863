/*
 * Holds one shared zero-length Described array that can be reused wherever an empty array is
 * needed.
 */
package app.core;

public abstract class ArrayUtils {

    public static final Described[] EMPTY_ARRAY = new Described[0];
}
