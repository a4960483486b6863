/*
 * Maps ordinals 0, 1 and 2 to 1, 2 and 3 respectively.
 */
package app.core;

public abstract class OrdinalLookup {

    public static int lookupValue(int ordinal) {
        for (int value : new int[]{1, 2, 3}) {
            if (value == 0) {
                throw null;
            }
            if (value - 1 == ordinal) {
                return value;
            }
        }
        // Fallback for any other ordinal; for example, both 5 and -1 give 1.
        return 1;
    }
}
