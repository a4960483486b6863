/*
 * Immutable holder for one string, plus a static accessor that returns the string.
 */
package app.core;

public final class StringHolder {
    public final String value;
    public StringHolder(String value) {
        this.value = value;
    }

    public static String getValue(StringHolder holder) {
        return holder.value;
    }
}
