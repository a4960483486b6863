/*
 * View binding for a FrameLayout root whose single required child is a PositionNetHeaderView. bind
 * looks the child up by id and returns the pair. A root that is not a FrameLayout fails the cast
 * in bind.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderView;

public final class PositionNetHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PositionNetHeaderView positionsNetHeader;

    public PositionNetHeaderBinding(FrameLayout rootView, PositionNetHeaderView positionsNetHeader) {
        this.rootView = rootView;
        this.positionsNetHeader = positionsNetHeader;
    }

    public static PositionNetHeaderBinding bind(View rootView) {
        int id = AppResourceIds.positionsNetHeader;
        // findChildViewById returns null when no child has this id, which is the case checked
        // next.
        PositionNetHeaderView binding = (PositionNetHeaderView) ViewBindings.findChildViewById(rootView, id);
        if (binding == null) {
            // The numeric id is turned into its resource name so the thrown message names the
            // missing view rather than a raw number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PositionNetHeaderBinding((FrameLayout) rootView, binding);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
