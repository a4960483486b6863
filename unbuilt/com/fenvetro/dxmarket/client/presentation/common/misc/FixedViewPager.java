/*
 * ViewPager that never intercepts touch events while a fake drag is in progress, so children keep
 * receiving them; otherwise the standard interception rules apply.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class FixedViewPager
extends ViewPager {

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (isFakeDragging()) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }

}
