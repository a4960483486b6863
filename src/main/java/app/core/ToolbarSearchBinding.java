/*
 * Wraps the search toolbar's root and its two children so callers reach them as typed fields. bind
 * finds both children under the given view, throws if either is absent, and casts the view itself
 * to LinearLayout to serve as root.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout toolbar_search: merged into SearchToolbarView (a LinearLayout): the close
 * button and the container the search field is put in.
 */
public final class ToolbarSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final FrameLayout searchContainer;

    public ToolbarSearchBinding(@NonNull LinearLayout root, @NonNull ImageButton closeButton,
            @NonNull FrameLayout searchContainer) {
        this.root = root;
        this.closeButton = closeButton;
        this.searchContainer = searchContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarSearchBinding bind(@NonNull View view) {
        ImageButton closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
        FrameLayout searchContainer = ViewBindings.findChildViewById(view, R.id.searchContainer);
        // Both lookups run before this check, so the message does not say which of the two ids was
        // missing.
        if (closeButton == null || searchContainer == null) {
            throw new NullPointerException("Missing required view in toolbar_search");
        }
        // The view passed in becomes the root, so it must be a LinearLayout or this cast throws
        // ClassCastException.
        return new ToolbarSearchBinding((LinearLayout) view, closeButton, searchContainer);
    }
}
