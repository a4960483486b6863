/*
 * A single-method interface that reports a float scale factor to its callers.
 */
package app.core;

public interface ScaleProvider {
    float getScale();
}
