/*
 * Gives typed access to the stop loss and take profit groups of detail_protection_view: each
 * group's container, price title, pips price value, points title and points value. inflate merges
 * the layout into the parent and binds against that parent. bind looks the ten children up one at
 * a time, in a fixed order, and stops at the first absent one by throwing with its resource name.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * View binding of layout detail_protection_view (a merge layout, so its root is the view it is
 * inflated into): the stop loss and take profit groups, each a price and a points row.
 */
public final class DetailProtectionViewBinding implements ViewBinding {
    /**
     * Because the layout is a merge layout, this is the parent given to inflate or the view given
     * to bind, not a view of the layout itself.
     */
    @NonNull
    public final View root;

    /**
     * stopLossData and takeProfitData are the group containers; their title and value rows are
     * bound as separate fields inside them.
     */
    @NonNull
    public final LinearLayout stopLossData;

    @NonNull
    public final TextView stopPriceTitle;

    @NonNull
    public final PipsTextView stopPriceValue;

    @NonNull
    public final TextView stopPointTitle;

    @NonNull
    public final TextView stopPointValue;

    @NonNull
    public final LinearLayout takeProfitData;

    @NonNull
    public final TextView takePriceTitle;

    @NonNull
    public final PipsTextView takePriceValue;

    @NonNull
    public final TextView takePointTitle;

    @NonNull
    public final TextView takePointValue;

    /**
     * Only stores references; bind is the step that checks each view exists.
     */
    public DetailProtectionViewBinding(@NonNull View root, @NonNull LinearLayout stopLossData, @NonNull TextView stopPriceTitle, @NonNull PipsTextView stopPriceValue, @NonNull TextView stopPointTitle, @NonNull TextView stopPointValue, @NonNull LinearLayout takeProfitData, @NonNull TextView takePriceTitle, @NonNull PipsTextView takePriceValue, @NonNull TextView takePointTitle, @NonNull TextView takePointValue) {
        this.root = root;
        this.stopLossData = stopLossData;
        this.stopPriceTitle = stopPriceTitle;
        this.stopPriceValue = stopPriceValue;
        this.stopPointTitle = stopPointTitle;
        this.stopPointValue = stopPointValue;
        this.takeProfitData = takeProfitData;
        this.takePriceTitle = takePriceTitle;
        this.takePriceValue = takePriceValue;
        this.takePointTitle = takePointTitle;
        this.takePointValue = takePointValue;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DetailProtectionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout must be inflated into a parent with attaching, which this two-argument
        // call does. Its return value is ignored because bind runs on the parent directly.
        inflater.inflate(R.layout.detail_protection_view, parent);
        return bind(parent);
    }

    @NonNull
    public static DetailProtectionViewBinding bind(@NonNull View view) {
        // One id variable tracks the current lookup, so each failure hands missing the id that was
        // not found.
        int id;
        id = R.id.stopLossData;
        LinearLayout stopLossData = ViewBindings.findChildViewById(view, id);
        if (stopLossData == null) {
            // missing always throws, so this return only satisfies the compiler and never hands
            // back a binding.
            return missing(view, id);
        }
        id = R.id.stopPriceTitle;
        TextView stopPriceTitle = ViewBindings.findChildViewById(view, id);
        if (stopPriceTitle == null) {
            return missing(view, id);
        }
        id = R.id.stopPriceValue;
        PipsTextView stopPriceValue = ViewBindings.findChildViewById(view, id);
        if (stopPriceValue == null) {
            return missing(view, id);
        }
        id = R.id.stopPointTitle;
        TextView stopPointTitle = ViewBindings.findChildViewById(view, id);
        if (stopPointTitle == null) {
            return missing(view, id);
        }
        id = R.id.stopPointValue;
        TextView stopPointValue = ViewBindings.findChildViewById(view, id);
        if (stopPointValue == null) {
            return missing(view, id);
        }
        id = R.id.takeProfitData;
        LinearLayout takeProfitData = ViewBindings.findChildViewById(view, id);
        if (takeProfitData == null) {
            return missing(view, id);
        }
        id = R.id.takePriceTitle;
        TextView takePriceTitle = ViewBindings.findChildViewById(view, id);
        if (takePriceTitle == null) {
            return missing(view, id);
        }
        id = R.id.takePriceValue;
        PipsTextView takePriceValue = ViewBindings.findChildViewById(view, id);
        if (takePriceValue == null) {
            return missing(view, id);
        }
        id = R.id.takePointTitle;
        TextView takePointTitle = ViewBindings.findChildViewById(view, id);
        if (takePointTitle == null) {
            return missing(view, id);
        }
        id = R.id.takePointValue;
        TextView takePointValue = ViewBindings.findChildViewById(view, id);
        if (takePointValue == null) {
            return missing(view, id);
        }
        // Reached only when all ten lookups succeed.
        return new DetailProtectionViewBinding(view, stopLossData, stopPriceTitle, stopPriceValue, stopPointTitle, stopPointValue, takeProfitData, takePriceTitle, takePriceValue, takePointTitle, takePointValue);
    }

    /**
     * Declared to return the binding type so call sites can write return missing(...); its body
     * never completes normally.
     */
    private static DetailProtectionViewBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
