/*
 * Binds the compact trading hours row to typed fields. inflate builds the row from its layout and
 * adds it to the parent only on request, then hands the row to bind. bind finds the two text views
 * by id under that row and wraps them together with the row itself.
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
 * View binding of layout compact_hours: one row of the trading hours list, the days it covers
 * (hoursTitle) and their hours (hoursValue1).
 */
public final class CompactHoursBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView hoursTitle;

    @NonNull
    public final TextView hoursValue1;

    public CompactHoursBinding(@NonNull LinearLayout root, @NonNull TextView hoursTitle, @NonNull TextView hoursValue1) {
        this.root = root;
        this.hoursTitle = hoursTitle;
        this.hoursValue1 = hoursValue1;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CompactHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the row rather than the
        // parent, so bind gets the row as its root. The parent still supplies the layout params,
        // and the row is added by hand below. When attachToParent is true, parent must not be
        // null.
        View view = inflater.inflate(R.layout.compact_hours, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CompactHoursBinding bind(@NonNull View view) {
        int id;
        // Each lookup stores its id before it checks the result. A missing view breaks out with id
        // still holding that view's id, so the exception names the first required view that was
        // absent.
        missingId: {
            id = R.id.hoursTitle;
            TextView hoursTitle = ViewBindings.findChildViewById(view, id);
            if (hoursTitle == null) {
                break missingId;
            }
            id = R.id.hoursValue1;
            TextView hoursValue1 = ViewBindings.findChildViewById(view, id);
            if (hoursValue1 == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root throws a ClassCastException here.
            return new CompactHoursBinding((LinearLayout) view, hoursTitle, hoursValue1);
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
