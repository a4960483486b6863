/*
 * Fills in default arguments for IntervalList.forEach: mask bit 1 replaces startIndex with 0, and
 * bit 2 replaces endIndex with size minus one. A non-null final argument is rejected.
 */
package app.core;

import androidx.compose.foundation.lazy.layout.IntervalList;

import kotlin.jvm.functions.Function1;

public abstract class IntervalListDefaults {
    public static void forEachDefaults(IntervalList list, int startIndex, int endIndex, Function1 function, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forEach");
        }
        if ((mask & 1) != 0) {
            startIndex = 0;
        }
        if ((mask & 2) != 0) {
            // Example: size 5 gives 4; an empty list gives -1.
            endIndex = list.getSize() - 1;
        }
        list.forEach(startIndex, endIndex, function);
    }
}
