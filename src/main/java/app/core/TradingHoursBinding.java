/*
 * Gives typed access to the trading-hours widget: its header, expand button, body and item list.
 * inflate always inflates detached and adds the view to parent only when asked. bind checks the
 * four children in order, reports the first missing one by resource name, and casts the given view
 * to LinearLayout to serve as root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout fragment_trading_hours: the expandable trading hours widget: header with
 * the expand button, and a body with the list of trading hours rows.
 */
public final class TradingHoursBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView expandCollapseBtn;

    @NonNull
    public final LinearLayout body;

    @NonNull
    public final RecyclerView items;

    public TradingHoursBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout header,
        @NonNull ImageView expandCollapseBtn,
        @NonNull LinearLayout body,
        @NonNull RecyclerView items
    ) {
        this.root = root;
        this.header = header;
        this.expandCollapseBtn = expandCollapseBtn;
        this.body = body;
        this.items = items;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TradingHoursBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false stops the inflater from attaching, yet a non-null parent still supplies
        // layout params for the root; attaching is then done by hand below.
        View view = inflater.inflate(R.layout.fragment_trading_hours, parent, false);
        // A caller that passes true must also pass a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TradingHoursBinding bind(@NonNull View view) {
        // Holds the id under test, so after a break the message names the first absent view among
        // header, expandCollapseBtn, body and items.
        int id;
        missingId: {
            id = R.id.header;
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
            id = R.id.items;
            RecyclerView items = ViewBindings.findChildViewById(view, id);
            if (items == null) {
                break missingId;
            }
            // The view passed in becomes the root; if it is not a LinearLayout, this cast throws
            // ClassCastException.
            return new TradingHoursBinding((LinearLayout) view, header, expandCollapseBtn, body, items);
        }
        // For example, with header and expandCollapseBtn present but body absent, id is left as
        // R.id.body and its name goes into the exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
