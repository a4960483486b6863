/*
 * Holds one static helper that returns null for any Measured input.
 */
package app.core;

import androidx.compose.ui.layout.Measured;

public abstract class MeasureHelper {
    public static Object resolveMeasured(Measured measured) {
        return null;
    }
}
