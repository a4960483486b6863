/*
 * Inflates layout card_item or wraps an already inflated view. It looks up the title TextView and
 * value PipsTextView by id and keeps them with the root LinearLayout. bind throws, naming the
 * first id it cannot find, and inflate adds the view to the parent itself only when asked.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * View binding of layout card_item: one card of a details screen, its title (titleView) over its
 * value (valueView).
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final PipsTextView valueView;

    public CardItemBinding(@NonNull LinearLayout root, @NonNull TextView titleView, @NonNull PipsTextView valueView) {
        this.root = root;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout's own root is returned; inflating attached would
        // return the parent instead.
        View view = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        int id;
        // Each lookup stores its id before checking, so breaking out of this block leaves id on
        // the view that is absent.
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.valueView;
            PipsTextView valueView = ViewBindings.findChildViewById(view, id);
            if (valueView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new CardItemBinding((LinearLayout) view, titleView, valueView);
        }
        // The message carries the full resource name of the absent id, in the package:id/name
        // form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
