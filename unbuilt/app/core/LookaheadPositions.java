/*
 * Wraps the Compose lookahead position lookup: the $default method fills in omitted arguments from
 * a bitmask and forwards to the scope, and the other method forwards to LookaheadScopeKt.
 */
package app.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LookaheadScope;
import androidx.compose.ui.layout.LookaheadScopeKt;

public abstract class LookaheadPositions {
    public static long localLookaheadPositionOf$default(LookaheadScope lookaheadScope, LayoutCoordinates layoutCoordinates, LayoutCoordinates layoutCoordinates2, long j, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: localLookaheadPositionOf-au-aQtc");
        }
        // Bit 2 marks the offset as omitted and defaults it to the zero Offset; bit 4 marks the
        // flag as omitted and defaults it to true.
        if ((i & 2) != 0) {
            j = Offset.Companion.getZero_F1C5BW0();
        }
        if ((i & 4) != 0) {
            z = true;
        }
        return lookaheadScope.localLookaheadPositionOf_au_aQtc(layoutCoordinates, layoutCoordinates2, j, z);
    }

    public static long localLookaheadPositionOf_au_aQtc(LookaheadScope lookaheadScope, LayoutCoordinates coordinates, LayoutCoordinates ancestor, long offset, boolean includeMotionFrameOfReference) {
        return LookaheadScopeKt.localLookaheadPositionOf_Fgt4K4Q(lookaheadScope, coordinates, ancestor, offset, includeMotionFrameOfReference);
    }
}
