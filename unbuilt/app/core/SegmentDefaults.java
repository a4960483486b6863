package app.core;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;

public abstract class SegmentDefaults {
    // Bit 8 of the mask means the last argument was left out and defaults to true.
    public static boolean getSegment$default(PathMeasure pathMeasure, float f, float f2, Path path, boolean z, int i, Object obj) {
        // A non-null last argument marks a super call, which cannot carry default arguments here.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSegment");
        }
        return pathMeasure.getSegment(f, f2, path, (i & 8) != 0 ? true : z);
    }
}
