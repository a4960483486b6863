/*
 * Binds the expiration item layout's root and its two text views, either by inflating the layout
 * or from an existing view. Views are looked up only in bind, and inflate routes through it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpirationItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public final TextView valueText;

    public ExpirationItemBinding(ConstraintLayout rootView, TextView titleText, TextView valueText) {
        super();
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ExpirationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view to parent only when asked, so parent
        // must be non-null in that case.
        View view = inflater.inflate(R.layout.expiration_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return ExpirationItemBinding.bind(view);
    }

    public static ExpirationItemBinding bind(View rootView) {
        // id always holds the view currently being looked up, so a failed lookup reports that
        // view. For example, a missing value_text is reported as value_text even though title_text
        // was found.
        int id = R.id.title_text;
        TextView view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            TextView titleText = view;
            id = R.id.value_text;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                TextView valueText = view;
                // The root is cast to ConstraintLayout, so a root of any other type throws
                // ClassCastException.
                return new ExpirationItemBinding((ConstraintLayout)rootView, titleText, valueText);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
