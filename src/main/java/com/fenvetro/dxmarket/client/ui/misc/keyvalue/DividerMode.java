/*
 * Maps each mode to LinearLayout showDividers flags. Every mode except NONE shows dividers between
 * children, and the two booleans add one before the first child and one after the last. For
 * example, INCLUDE_EXCLUDE yields BEGINNING|MIDDLE and EXCLUDE_EXCLUDE yields MIDDLE only.
 */
package com.fenvetro.dxmarket.client.ui.misc.keyvalue;

import static android.widget.LinearLayout.SHOW_DIVIDER_BEGINNING;
import static android.widget.LinearLayout.SHOW_DIVIDER_END;
import static android.widget.LinearLayout.SHOW_DIVIDER_MIDDLE;

public enum DividerMode {
    /**
     * Overrides getFlags to return 0, so no divider is shown at all, not even between children.
     */
    NONE(false, false) {
        @Override
        public int getFlags() {
            return 0;
        }
    },
    EXCLUDE_EXCLUDE(false, false),
    EXCLUDE_INCLUDE(false, true),
    INCLUDE_EXCLUDE(true, false),
    INCLUDE_INCLUDE(true, true);

    /**
     * Builds a new array in declaration order on each call.
     */
    public static DividerMode[] allModes() {
        return new DividerMode[]{
                NONE, EXCLUDE_EXCLUDE, EXCLUDE_INCLUDE, INCLUDE_EXCLUDE, INCLUDE_INCLUDE
        };
    }

    public final boolean includeLeading;
    public final boolean includeTrailing;

    DividerMode(boolean includeLeading, boolean includeTrailing) {
        this.includeLeading = includeLeading;
        this.includeTrailing = includeTrailing;
    }

    public int getFlags() {
        return (includeLeading ? SHOW_DIVIDER_BEGINNING : 0)
                | SHOW_DIVIDER_MIDDLE
                | (includeTrailing ? SHOW_DIVIDER_END : 0);
    }
}
