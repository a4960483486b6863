/*
 * Wraps an object array as a fixed-size List backed by that array, through Arrays.asList.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public abstract class ArrayUtils2 {
    public static List toList(Object[] objArr) {
        return Arrays.asList(objArr);
    }
}
