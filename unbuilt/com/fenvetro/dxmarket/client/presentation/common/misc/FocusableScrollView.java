/*
 * Scroll view that can take focus ahead of its children and, on every touch, hides the soft
 * keyboard and clears focus; the touch listener returns false so the scroll view still handles the
 * touch.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public class FocusableScrollView
extends ScrollView {

    public FocusableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setFocusableInTouchMode(true);
        setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            v.clearFocus();
            return false;
        });
    }

}
