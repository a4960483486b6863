/*
 * Binds the chart type option layout to typed fields. inflate builds the view tree and passes it
 * to bind, which finds the icon and title children by id and wraps them together with the root.
 * The lookups run in a fixed order, and the first child that is absent ends binding with an
 * exception naming its id. A caller therefore gets all three views or none.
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
 * View binding of layout chart_type: one chart type option: its icon and title (the root is the option's selectable view, id optionText).
 */
public final class ChartTypeBinding implements ViewBinding {
    /**
     * The inflated view itself, cast to LinearLayout in bind, so the layout's root must be a
     * LinearLayout or the cast throws.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    public ChartTypeBinding(
        @NonNull LinearLayout root,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvTitle
    ) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChartTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no container supplies layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartTypeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating unattached and adding by hand makes the returned view the layout's own root
        // rather than the parent. A null parent with attachToParent set fails at addView.
        View view = inflater.inflate(R.layout.chart_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChartTypeBinding bind(@NonNull View view) {
        int id;
        // Either failed lookup breaks out of this labelled block to the shared error path. id is
        // set before each lookup, so it still holds the id that failed.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new ChartTypeBinding((LinearLayout) view, ivIcon, tvTitle);
        }
        // The resource name of the failed id goes into the message, so the missing child is named
        // rather than given as a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
