/*
 * Binds the title and close button of the shared dialog header, either by inflating the layout or
 * by wrapping a view that is already in the hierarchy. The confirmation-sheet bindings call bind
 * on their included header view. Each failed lookup goes through missing, which always throws, so
 * its declared return type only lets the callers write "return missing(...)".
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout dialog_header: the title and close button on top of a confirmation bottom sheet.
 */
public final class DialogHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView closeButton;

    public DialogHeaderBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull ImageView closeButton) {
        this.root = root;
        this.title = title;
        this.closeButton = closeButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogHeaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates unattached so the returned view is the layout root, not parent; attachToParent
        // then needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogHeaderBinding bind(@NonNull View view) {
        int id;
        // Lookups run in field order: title first, then closeButton. A layout that lacks both
        // reports only the title.
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            return missing(view, id);
        }
        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) {
            return missing(view, id);
        }
        // The root is cast to LinearLayout, so bind must be given the header's root view and not a
        // view that merely contains it.
        return new DialogHeaderBinding((LinearLayout) view, title, closeButton);
    }

    /**
     * Never returns normally. It throws a NullPointerException whose message carries the resource
     * name of the missing id.
     */
    private static DialogHeaderBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
