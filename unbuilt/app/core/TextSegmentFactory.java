/*
 * Static helper that creates a GraphemeClusterSegmentFinder over the given text and paint, so
 * callers can step through grapheme cluster boundaries.
 */
package app.core;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public abstract class TextSegmentFactory {
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
