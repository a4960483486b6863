/*
 * View binding for the order details fragment. bind looks up the toolbar and the overlay view by
 * id and wraps the overlay in its own FragmentOverlayBinding.
 */
package app.core;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout order_details_fragment: its toolbar and its overlay. */
public final class OrderDetailsFragmentBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final Toolbar orderDetailsToolbar;

    @NonNull
    public final FragmentOverlayBinding fragmentOverlay;

    private OrderDetailsFragmentBinding(View root, Toolbar orderDetailsToolbar, FragmentOverlayBinding fragmentOverlay) {
        this.root = root;
        this.orderDetailsToolbar = orderDetailsToolbar;
        this.fragmentOverlay = fragmentOverlay;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static OrderDetailsFragmentBinding bind(@NonNull View root) {
        // Neither lookup result is checked here. A missing toolbar id leaves the NonNull field
        // null. The view found for the overlay id goes straight to FragmentOverlayBinding.bind.
        return new OrderDetailsFragmentBinding(root, ViewBindings.findChildViewById(root, R.id.orderDetailsToolbar),
                FragmentOverlayBinding.bind(root.findViewById(R.id.fragmentOverlay)));
    }
}
