/*
 * Frame layout that measures with its width constraint for both dimensions, so its height follows
 * its width and it stays square when the width is exact.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that scales to display square
 */
public class SquareFrameLayout
extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
