/*
 * Binds the close-by confirmation layout to typed fields. inflate builds the view tree and hands
 * it to bind, which finds the two row views by id and wraps them with the root. Each failed lookup
 * goes to missing, which throws with the resource name of that id, so no binding exists with an
 * absent row.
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

/**
 * View binding of layout close_by_positions: the two position rows of the close-by confirmation.
 */
public final class CloseByPositionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View positionItem;

    @NonNull
    public final View closeByItem;

    public CloseByPositionsBinding(@NonNull LinearLayout root, @NonNull View positionItem, @NonNull View closeByItem) {
        this.root = root;
        this.positionItem = positionItem;
        this.closeByItem = closeByItem;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CloseByPositionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so the returned root is the layout's
        // own. A null parent with attachToParent set fails at addView.
        View view = inflater.inflate(R.layout.close_by_positions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CloseByPositionsBinding bind(@NonNull View view) {
        int id;
        id = R.id.positionItem;
        View positionItem = ViewBindings.findChildViewById(view, id);
        if (positionItem == null) {
            return missing(view, id);
        }
        id = R.id.closeByItem;
        View closeByItem = ViewBindings.findChildViewById(view, id);
        if (closeByItem == null) {
            return missing(view, id);
        }
        // The root is cast to LinearLayout, so the layout's root must be one.
        return new CloseByPositionsBinding((LinearLayout) view, positionItem, closeByItem);
    }

    /**
     * Declared to return the binding so bind can return its call, but it always throws.
     */
    private static CloseByPositionsBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
