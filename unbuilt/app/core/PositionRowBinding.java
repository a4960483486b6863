/*
 * Holds typed references to the child views of a position row whose root is a ConstraintLayout, in
 * the style of a view binding. bind looks up each required child by resource id in a fixed order.
 * It builds the binding only when all fifteen lookups succeed. The first missing view stops the
 * search, and the exception thrown names that view's resource.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

public final class PositionRowBinding implements ViewBinding {

    /**
     * The row's own root view, cast from whatever was passed to bind.
     */
    public final ConstraintLayout root;

    public final TextView changeText;

    public final Guideline guideline;

    public final View headerDivider;

    /**
     * A ConstraintLayout Group, which sets the visibility of the views it references as one unit.
     */
    public final Group headerGroup;

    /**
     * Kept as the library PipsTextView type, so its own methods can be called without a cast.
     */
    public final PipsTextView pipsChangeText;

    public final PipsTextView pipsPriceText;

    public final TextView priceText;

    public final TextView quantityText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView footerText;

    public final Group footerGroup;

    public final View footerDivider;

    public final TextView labelText;

    public final TextView valueText;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order;
     * positional callers must follow this list.
     */
    public PositionRowBinding(
            ConstraintLayout root,
            Guideline guideline,
            Group headerGroup,
            View headerDivider,
            TextView titleText,
            TextView subtitleText,
            TextView quantityText,
            TextView priceText,
            PipsTextView pipsPriceText,
            TextView labelText,
            TextView valueText,
            TextView changeText,
            PipsTextView pipsChangeText,
            Group footerGroup,
            View footerDivider,
            TextView footerText
    ) {
        this.root = root;
        this.guideline = guideline;
        this.headerGroup = headerGroup;
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.quantityText = quantityText;
        this.priceText = priceText;
        this.pipsPriceText = pipsPriceText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.changeText = changeText;
        this.pipsChangeText = pipsChangeText;
        this.footerGroup = footerGroup;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the final constructor call throws
     * ClassCastException after all lookups have succeeded.
     */
    public static PositionRowBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // view that was missing.
        int id;
        id = AppResourceIds.h1;
        // findChildViewById searches the children of rootView and their descendants for this id;
        // null means no such view exists there.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = AppResourceIds.Y4;
            // Each cast is unchecked against the real view class, so a view with this id but
            // another type throws ClassCastException instead of being reported as missing.
            Group headerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (headerGroup != null) {
                id = AppResourceIds.Z4;
                View headerDivider = ViewBindings.findChildViewById(rootView, id);
                if (headerDivider != null) {
                    id = AppResourceIds.a5;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = AppResourceIds.d5;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = AppResourceIds.e5;
                            TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (quantityText != null) {
                                id = AppResourceIds.f5;
                                TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (priceText != null) {
                                    id = AppResourceIds.g5;
                                    // Example: if every lookup up to this one succeeds but this
                                    // one returns null, id keeps the pips price id and the
                                    // exception message names that resource.
                                    PipsTextView pipsPriceText = (PipsTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (pipsPriceText != null) {
                                        id = AppResourceIds.P5;
                                        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (labelText != null) {
                                            id = AppResourceIds.Q5;
                                            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (valueText != null) {
                                                id = AppResourceIds.R5;
                                                TextView changeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (changeText != null) {
                                                    id = AppResourceIds.S5;
                                                    PipsTextView pipsChangeText = (PipsTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (pipsChangeText != null) {
                                                        id = AppResourceIds.V5;
                                                        Group footerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                        if (footerGroup != null) {
                                                            id = AppResourceIds.W5;
                                                            View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerDivider != null) {
                                                                id = AppResourceIds.X5;
                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (footerText != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null.
                                                                    return new PositionRowBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            guideline,
                                                                            headerGroup,
                                                                            headerDivider,
                                                                            titleText,
                                                                            subtitleText,
                                                                            quantityText,
                                                                            priceText,
                                                                            pipsPriceText,
                                                                            labelText,
                                                                            valueText,
                                                                            changeText,
                                                                            pipsChangeText,
                                                                            footerGroup,
                                                                            footerDivider,
                                                                            footerText
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed level of nesting ends up here; getResourceName turns the saved id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException, so callers that want to catch a binding failure
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
