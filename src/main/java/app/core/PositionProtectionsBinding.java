/*
 * View binding for the layout showing a position's stop loss and take profit. bind finds both
 * price views in order and throws on the first one that is absent. inflate always inflates
 * detached, optionally adds the view to the parent, and then binds it.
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
 * View binding of layout position_protections: a position's stop loss and take profit prices.
 */
public final class PositionProtectionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /** The layout's root, by its id. */
    @NonNull
    public final LinearLayout orderConfirmationDialogProtections;

    @NonNull
    public final PipsTextView stopLossView;

    @NonNull
    public final PipsTextView takeProfitView;

    /**
     * root and orderConfirmationDialogProtections are the same object, so either one can be used
     * to reach the layout.
     */
    public PositionProtectionsBinding(@NonNull LinearLayout root, @NonNull PipsTextView stopLossView, @NonNull PipsTextView takeProfitView) {
        this.root = root;
        this.orderConfirmationDialogProtections = root;
        this.stopLossView = stopLossView;
        this.takeProfitView = takeProfitView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The view is inflated detached and then added by hand. A null parent with attachToParent set
     * to true throws at addView.
     */
    @NonNull
    public static PositionProtectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.position_protections, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The stop loss view is looked up before the take profit view. When both are missing, the
     * error names the stop loss.
     */
    @NonNull
    public static PositionProtectionsBinding bind(@NonNull View view) {
        int id;
        id = R.id.stopLossView;
        PipsTextView stopLossView = ViewBindings.findChildViewById(view, id);
        if (stopLossView == null) {
            return missing(view, id);
        }
        id = R.id.takeProfitView;
        PipsTextView takeProfitView = ViewBindings.findChildViewById(view, id);
        if (takeProfitView == null) {
            return missing(view, id);
        }
        return new PositionProtectionsBinding((LinearLayout) view, stopLossView, takeProfitView);
    }

    /**
     * Always throws a NullPointerException carrying the resource name of the missing id. The
     * return type exists only so bind can return its result.
     */
    private static PositionProtectionsBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
