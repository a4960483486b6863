/*
 * Frame layout that hosts one child view built from its adapter's spec. Replacing an existing
 * adapter removes all current children first, so repeated calls do not stack views.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import shared.KeyValueAdapter;

public class KeyValueLayout extends FrameLayout {

    public KeyValueAdapter adapter;

    public KeyValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyValueAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(KeyValueAdapter adapter) {
        if (this.adapter != null) {
            removeAllViews();
        }
        this.adapter = adapter;
        // The adapter must not be null, because its spec is read at once to build the child.
        addView(adapter.getSpec().createView(getContext()));
    }
}
