/*
 * View binding for a single position row, holding its price view and the binding of its nested
 * protections layout. inflate creates the row and then hands it to bind. bind looks up the
 * required children in order and throws naming the first one it cannot find. The nested
 * protections binding is built by PositionProtectionsBinding.bind, so a missing child there also
 * fails this bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * View binding of layout position_item: one position row of the close-by confirmation: the position as text before its price, and its protections.
 */
public final class PositionItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final PipsTextView priceView;

    @NonNull
    public final PositionProtectionsBinding protectionsBinding;

    /**
     * Takes views that have already been found. bind is the path that checks they exist.
     */
    public PositionItemBinding(@NonNull LinearLayout root, @NonNull PipsTextView priceView, @NonNull PositionProtectionsBinding protectionsBinding) {
        this.root = root;
        this.priceView = priceView;
        this.protectionsBinding = protectionsBinding;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated detached and added to the parent by hand afterwards. Passing
     * attachToParent true with a null parent throws at addView.
     */
    @NonNull
    public static PositionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.position_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is reused for each lookup so that missing reports the id that actually failed. The root
     * is cast to LinearLayout, which throws if the layout's root is any other type.
     */
    @NonNull
    public static PositionItemBinding bind(@NonNull View view) {
        int id;
        id = R.id.priceView;
        PipsTextView priceView = ViewBindings.findChildViewById(view, id);
        if (priceView == null) {
            return missing(view, id);
        }
        id = R.id.protections;
        View protectionsBindingView = ViewBindings.findChildViewById(view, id);
        if (protectionsBindingView == null) {
            return missing(view, id);
        }
        PositionProtectionsBinding protectionsBinding = PositionProtectionsBinding.bind(protectionsBindingView);
        return new PositionItemBinding((LinearLayout) view, priceView, protectionsBinding);
    }

    /**
     * Never returns. Its return type only lets bind write "return missing(...)" and end the
     * branch.
     */
    private static PositionItemBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
