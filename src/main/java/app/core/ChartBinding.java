/*
 * Inflates layout dx_fragment_chart_view or wraps an already inflated view. It finds the seven
 * toolbar views by id and keeps them with the root LinearLayout. bind looks the views up in a
 * fixed order and passes them to the constructor by array position. The id array and the
 * constructor's arguments must therefore stay in the same order, or views land in the wrong
 * fields.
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
 * View binding of layout dx_fragment_chart_view: the chart toolbar (period, portfolio, chart type
 * and settings buttons) over the chart with its loading and empty overlays.
 */
public final class ChartBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View periodButton;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final View portfolioButton;
    @NonNull
    public final ImageView portfolioIcon;
    @NonNull
    public final View chartTypeButton;
    @NonNull
    public final ImageView chartTypeIcon;
    @NonNull
    public final View settingsButton;

    public ChartBinding(@NonNull LinearLayout root, @NonNull View periodButton, @NonNull TextView periodText,
                        @NonNull View portfolioButton, @NonNull ImageView portfolioIcon, @NonNull View chartTypeButton,
                        @NonNull ImageView chartTypeIcon, @NonNull View settingsButton) {
        this.root = root;
        this.periodButton = periodButton;
        this.periodText = periodText;
        this.portfolioButton = portfolioButton;
        this.portfolioIcon = portfolioIcon;
        this.chartTypeButton = chartTypeButton;
        this.chartTypeIcon = chartTypeIcon;
        this.settingsButton = settingsButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout's own root is returned; with attachToParent true,
        // parent must not be null.
        View view = inflater.inflate(R.layout.dx_fragment_chart_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChartBinding bind(@NonNull View view) {
        // Positions map to fields: 0 periodButton, 1 periodText, 2 portfolioButton, 3
        // portfolioIcon, 4 chartTypeButton, 5 chartTypeIcon, 6 settingsButton. A new view needs
        // its id and its constructor argument at the same index.
        int[] ids = {R.id.periodButton, R.id.periodText, R.id.portfolioButton, R.id.portfolioIcon,
                R.id.chartTypeButton, R.id.chartTypeIcon, R.id.settingsButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first absent view, naming its full resource name in the
                // package:id/name form. Views later in the array are not checked.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts require the views at positions 1, 3 and 5, and the root, to have these types;
        // a different type throws ClassCastException.
        return new ChartBinding((LinearLayout) view, views[0], (TextView) views[1], views[2], (ImageView) views[3],
                views[4], (ImageView) views[5], views[6]);
    }
}
