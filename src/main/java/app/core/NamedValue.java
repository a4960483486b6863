/*
 * Declares a single accessor that returns a title string for the implementing object.
 */
package app.core;

public interface NamedValue {
    String getTitle();
}
