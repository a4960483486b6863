package app.core;

public abstract class OrdinalLookup {

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3; any other input gives 1.
     */
    public static int lookupValue(int i) {
        for (int o : new int[]{1, 2, 3}) {
            int t = o - 1;
            if (o == 0) {
                throw null;
            }
            if (t == i) {
                return o;
            }
        }
        return 1;
    }
}
