/*
 * Inflates or binds default_indication_layout and exposes its LinearLayout root and toolbar.
 * inflate always inflates without attaching, attaches the view itself when asked, and then binds
 * the inflated view. bind requires the toolbar child and otherwise throws with the missing id's
 * resource name.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout default_indication_layout: a LinearLayout root holding the toolbar and
 * the indication views.
 */
public final class DefaultIndicationLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar defaultIndicationToolbar;

    public DefaultIndicationLayoutBinding(@NonNull LinearLayout root, @NonNull Toolbar defaultIndicationToolbar) {
        this.root = root;
        this.defaultIndicationToolbar = defaultIndicationToolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DefaultIndicationLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false and calling addView separately keeps the returned view as the layout's own
        // root rather than the parent, which is the view bind expects. The parent's layout params
        // still apply.
        View view = inflater.inflate(R.layout.default_indication_layout, parent, false);
        // parent is declared nullable but is dereferenced here, so a caller that attaches must
        // pass one.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DefaultIndicationLayoutBinding bind(@NonNull View view) {
        int id = R.id.defaultIndicationToolbar;
        Toolbar defaultIndicationToolbar = ViewBindings.findChildViewById(view, id);
        if (defaultIndicationToolbar != null) {
            // The cast assumes the layout's root is a LinearLayout; any other root type fails with
            // ClassCastException.
            return new DefaultIndicationLayoutBinding((LinearLayout) view, defaultIndicationToolbar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
