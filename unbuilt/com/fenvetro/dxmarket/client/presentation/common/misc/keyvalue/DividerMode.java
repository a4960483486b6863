/*
 * Maps each divider choice to LinearLayout showDividers flags. Every mode except NONE shows
 * dividers between children, and adds one before the first child and/or after the last as its two
 * booleans say.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue;

import android.widget.LinearLayout;

public enum DividerMode {

    /**
     * NONE overrides getFlags to return 0, so it shows no divider at all, not even between
     * children.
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

    public final boolean includeStart;
    public final boolean includeEnd;

    DividerMode(boolean includeStart, boolean includeEnd) {
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }

    public int getFlags() {
        return LinearLayout.SHOW_DIVIDER_MIDDLE
            | (includeStart ? LinearLayout.SHOW_DIVIDER_BEGINNING : 0)
            | (includeEnd ? LinearLayout.SHOW_DIVIDER_END : 0);
    }
}
