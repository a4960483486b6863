/*
 * Maps each constant to the matching LinearLayout orientation int through getValue.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue;

import android.widget.LinearLayout;

public enum Orientation {

    HORIZONTAL {
        @Override
        public int getValue() {
            return LinearLayout.HORIZONTAL;
        }
    },
    VERTICAL {
        @Override
        public int getValue() {
            return LinearLayout.VERTICAL;
        }
    };

    public abstract int getValue();
}
