/*
 * Holds typed references to the views of the ex_dividends layout. inflate loads the layout and
 * passes its root to bind, which looks up each required child by id. bind returns a binding only
 * when every child is found, and otherwise throws naming the first id it could not find. The root
 * itself must be a LinearLayout, because bind casts it without a check. Every field is set once in
 * the constructor and never changes.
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
 * View binding of layout ex_dividends: the expandable ex-dividends widget: header with the expand button, and a body with the ex-date and the short and long adjustments side by side (horizontal group) or one under the other (vertical group).
 */
public final class ExDividendsBinding implements ViewBinding {
    /**
     * The layout's own root view, which bind hands to the constructor instead of looking it up by
     * id; getRoot returns it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView expandCollapseBtn;

    @NonNull
    public final LinearLayout body;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final LinearLayout horizontalGroup;

    @NonNull
    public final TextView horizontalShortValue;

    @NonNull
    public final TextView horizontalSymbol;

    @NonNull
    public final TextView horizontalLongValue;

    @NonNull
    public final TextView horizontalSymbolLabel;

    @NonNull
    public final LinearLayout verticalGroup;

    @NonNull
    public final TextView verticalShortValue;

    @NonNull
    public final TextView verticalSymbol;

    @NonNull
    public final TextView verticalLongValue;

    @NonNull
    public final TextView verticalSymbolLabel;

    /**
     * Stores the views as given; bind is the caller here, and it passes each one only after
     * checking that it is not null.
     */
    public ExDividendsBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout header,
        @NonNull ImageView expandCollapseBtn,
        @NonNull LinearLayout body,
        @NonNull TextView dateText,
        @NonNull LinearLayout horizontalGroup,
        @NonNull TextView horizontalShortValue,
        @NonNull TextView horizontalSymbol,
        @NonNull TextView horizontalLongValue,
        @NonNull TextView horizontalSymbolLabel,
        @NonNull LinearLayout verticalGroup,
        @NonNull TextView verticalShortValue,
        @NonNull TextView verticalSymbol,
        @NonNull TextView verticalLongValue,
        @NonNull TextView verticalSymbolLabel
    ) {
        this.root = root;
        this.header = header;
        this.expandCollapseBtn = expandCollapseBtn;
        this.body = body;
        this.dateText = dateText;
        this.horizontalGroup = horizontalGroup;
        this.horizontalShortValue = horizontalShortValue;
        this.horizontalSymbol = horizontalSymbol;
        this.horizontalLongValue = horizontalLongValue;
        this.horizontalSymbolLabel = horizontalSymbolLabel;
        this.verticalGroup = verticalGroup;
        this.verticalShortValue = verticalShortValue;
        this.verticalSymbol = verticalSymbol;
        this.verticalLongValue = verticalLongValue;
        this.verticalSymbolLabel = verticalSymbolLabel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent and leaves the view detached, so any layout parameters on the XML
     * root are dropped; the caller must add getRoot() to a hierarchy.
     */
    @NonNull
    public static ExDividendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExDividendsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot stays false even when attaching, because with true inflate would return the
        // parent instead of the inflated view and bind would search the wrong tree. The parent
        // still supplies the root's layout parameters.
        View view = inflater.inflate(R.layout.ex_dividends, parent, false);
        // A non-null parent is required when attachToParent is true; with null, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ExDividendsBinding bind(@NonNull View view) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Each step sets id, looks the view up and breaks out on null; the first missing view
        // stops the search, so only that one is reported.
        missingId: {
            id = R.id.header;
            // findChildViewById searches below the root's children and never matches the root
            // itself.
            LinearLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.expandCollapseBtn;
            ImageView expandCollapseBtn = ViewBindings.findChildViewById(view, id);
            if (expandCollapseBtn == null) {
                break missingId;
            }
            id = R.id.body;
            LinearLayout body = ViewBindings.findChildViewById(view, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(view, id);
            if (dateText == null) {
                break missingId;
            }
            // The horizontal and vertical groups and all their values are required alike; a layout
            // that lacks either set fails to bind.
            id = R.id.horizontalGroup;
            LinearLayout horizontalGroup = ViewBindings.findChildViewById(view, id);
            if (horizontalGroup == null) {
                break missingId;
            }
            id = R.id.horizontalShortValue;
            TextView horizontalShortValue = ViewBindings.findChildViewById(view, id);
            if (horizontalShortValue == null) {
                break missingId;
            }
            id = R.id.horizontalSymbol;
            TextView horizontalSymbol = ViewBindings.findChildViewById(view, id);
            if (horizontalSymbol == null) {
                break missingId;
            }
            id = R.id.horizontalLongValue;
            TextView horizontalLongValue = ViewBindings.findChildViewById(view, id);
            if (horizontalLongValue == null) {
                break missingId;
            }
            id = R.id.horizontalSymbolLabel;
            TextView horizontalSymbolLabel = ViewBindings.findChildViewById(view, id);
            if (horizontalSymbolLabel == null) {
                break missingId;
            }
            id = R.id.verticalGroup;
            LinearLayout verticalGroup = ViewBindings.findChildViewById(view, id);
            if (verticalGroup == null) {
                break missingId;
            }
            id = R.id.verticalShortValue;
            TextView verticalShortValue = ViewBindings.findChildViewById(view, id);
            if (verticalShortValue == null) {
                break missingId;
            }
            id = R.id.verticalSymbol;
            TextView verticalSymbol = ViewBindings.findChildViewById(view, id);
            if (verticalSymbol == null) {
                break missingId;
            }
            id = R.id.verticalLongValue;
            TextView verticalLongValue = ViewBindings.findChildViewById(view, id);
            if (verticalLongValue == null) {
                break missingId;
            }
            id = R.id.verticalSymbolLabel;
            TextView verticalSymbolLabel = ViewBindings.findChildViewById(view, id);
            if (verticalSymbolLabel == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeeded; the unchecked cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ExDividendsBinding((LinearLayout) view, header, expandCollapseBtn, body, dateText, horizontalGroup, horizontalShortValue, horizontalSymbol, horizontalLongValue, horizontalSymbolLabel, verticalGroup, verticalShortValue, verticalSymbol, verticalLongValue, verticalSymbolLabel);
        }
        // Reached only through a break; getResourceName turns the id into a name of the form
        // package:id/entry, so a missing date view is reported by its dateText entry.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here means a binding is never returned with any view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
