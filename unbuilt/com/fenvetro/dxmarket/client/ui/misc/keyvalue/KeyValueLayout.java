/*
 * A FrameLayout that shows one child built by its adapter's view factory; setting a new adapter
 * replaces the previous child.
 */
package com.fenvetro.dxmarket.client.ui.misc.keyvalue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.KeyValueAdapter;

public class KeyValueLayout extends FrameLayout {

    public KeyValueAdapter adapter;

    public KeyValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyValueAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(KeyValueAdapter adapter) {
        // Old views are removed only if an adapter was set before; the new adapter must be
        // non-null, because its view factory is called at once.
        if (this.adapter != null) {
            removeAllViews();
        }
        this.adapter = adapter;
        addView(adapter.getViewFactory().createView(getContext()));
    }
}
