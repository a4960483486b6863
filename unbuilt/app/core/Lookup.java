/*
 * Supplies an empty Flow2, or the one stored for a timestamp, falling back to a default.
 */
package app.core;

public interface Lookup {
    Flow2 getEmpty();

    Flow2 getOrDefault(long timestamp, Flow2 defaultValue);
}
