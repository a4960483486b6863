/*
 * Maps each constant to the matching View visibility int through getValue; there is no invisible
 * constant.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue;

import android.view.View;

public enum Visibility {

    VISIBLE {
        @Override
        public int getValue() {
            return View.VISIBLE;
        }
    },
    GONE {
        @Override
        public int getValue() {
            return View.GONE;
        }
    };

    public abstract int getValue();
}
