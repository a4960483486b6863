/*
 * Creates a StringBuilder presized at eight characters per item.
 */
package app.core;

public abstract class Strings {
    public static StringBuilder createStringBuilder(int i) {
        ArgChecks.checkSize(i, "size");
        // Long math avoids int overflow; for example 10 gives 80, and capacity caps at 1073741824.
        return new StringBuilder((int) Math.min(i * 8L, 1073741824L));
    }
}
