/*
 * Finds eight child views under a LinearLayout root by resource id and keeps them, with the root,
 * as final fields. bind does the lookups and the constructor only stores the results. Lookups run
 * in a fixed order, and the first one that finds nothing stops the chain, after which bind throws
 * NullPointerException naming that resource.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.dxmarket.client.ui.order.HintBarView;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * View-binding for the order form layout.
 */
public final class OrderFormBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
     * type fails with ClassCastException, but only after every lookup has succeeded.
     */
    public final LinearLayout rootView;
    public final PipsTextView pipsLeft;
    public final PipsTextView pipsRight;
    public final HintBarView hintBar;
    public final FrameEditTextWithInfo input;
    public final FrameLayout frame;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;

    public OrderFormBinding(LinearLayout root,
                             PipsTextView pipsLeft,
                             PipsTextView pipsRight,
                             HintBarView hintBar,
                             FrameEditTextWithInfo input,
                             FrameLayout frame,
                             TextView titleView,
                             TextView subtitleView,
                             View divider) {
        rootView = root;
        this.pipsLeft = pipsLeft;
        this.pipsRight = pipsRight;
        this.hintBar = hintBar;
        this.input = input;
        this.frame = frame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderFormBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the
        // failing id for the error message below.
        int id = AppResourceIds.pipsLeft;
        // findChildViewById searches under rootView for the id and returns null when no such view
        // exists.
        PipsTextView pipsLeft = ViewBindings.findChildViewById(rootView,
                id);
        if (pipsLeft != null) {
            id = AppResourceIds.pipsRight;
            PipsTextView pipsRight = ViewBindings.findChildViewById(rootView, id);
            if (pipsRight != null) {
                id = AppResourceIds.hintBar;
                HintBarView hintBar = ViewBindings.findChildViewById(rootView, id);
                if (hintBar != null) {
                    id = AppResourceIds.input;
                    FrameEditTextWithInfo input = ViewBindings.findChildViewById(rootView, id);
                    if (input != null) {
                        id = AppResourceIds.frame;
                        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
                        if (frame != null) {
                            id = AppResourceIds.title;
                            TextView titleView = ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = AppResourceIds.subtitle;
                                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    id = AppResourceIds.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        // Reached only when all eight lookups found a view.
                                        return new OrderFormBinding((LinearLayout) rootView, pipsLeft, pipsRight, hintBar, input, frame, titleView, subtitleView, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if pipsRight is missing, id still equals AppResourceIds.pipsRight and the
        // message names it. getResourceName throws its own exception if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
