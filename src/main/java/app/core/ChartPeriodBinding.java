/*
 * Holds the views of the chart_period layout: a LinearLayout root and its TextView tvPeriod. The
 * inflate overloads inflate the layout without attaching it, add it to the parent when asked, and
 * then bind. bind finds tvPeriod under the root and throws a NullPointerException naming the id
 * when it is absent.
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

/**
 * View binding of layout chart_period: one chart period option: its label (the root is the option's selectable view, id optionText).
 */
public final class ChartPeriodBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvPeriod;

    public ChartPeriodBinding(
        @NonNull LinearLayout root,
        @NonNull TextView tvPeriod
    ) {
        this.root = root;
        this.tvPeriod = tvPeriod;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChartPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument inflate uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartPeriodBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false makes inflate return the layout's own root, which
        // bind needs, rather than the parent; addView then attaches it.
        View view = inflater.inflate(R.layout.chart_period, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChartPeriodBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.tvPeriod;
            TextView tvPeriod = ViewBindings.findChildViewById(view, id);
            if (tvPeriod == null) {
                break missingId;
            }
            // The cast requires the layout's root view to be a LinearLayout.
            return new ChartPeriodBinding((LinearLayout) view, tvPeriod);
        }
        // The error names the id as a full resource name in package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
