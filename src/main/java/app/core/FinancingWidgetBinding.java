/*
 * Binds the financing widget's views to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, and hands it to bind. bind looks up each
 * required child by ID in a fixed order and fails on the first one it cannot find. The root is not
 * looked up but is cast from the given view.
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
 * View binding of layout financing_widget: the expandable financing widget: header with the expand
 * button, and a body with the short/long legend (horizontal group for the cells side by side,
 * vertical group for the lines one under the other) and the list of financing rows.
 */
public final class FinancingWidgetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView expandCollapseBtn;

    @NonNull
    public final LinearLayout body;

    @NonNull
    public final LinearLayout groupHorizontal;

    @NonNull
    public final LinearLayout groupVertical;

    @NonNull
    public final RecyclerView recyclerView;

    public FinancingWidgetBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout header,
        @NonNull ImageView expandCollapseBtn,
        @NonNull LinearLayout body,
        @NonNull LinearLayout groupHorizontal,
        @NonNull LinearLayout groupVertical,
        @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.header = header;
        this.expandCollapseBtn = expandCollapseBtn;
        this.body = body;
        this.groupHorizontal = groupHorizontal;
        this.groupVertical = groupVertical;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FinancingWidgetBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The layout is inflated with attach set to false so that inflate returns the layout's own
        // root rather than the parent. It is then added by hand, so parent must be non-null
        // whenever attachToParent is true.
        View view = inflater.inflate(R.layout.financing_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FinancingWidgetBinding bind(@NonNull View view) {
        // id always holds the ID currently being looked up. A break out of the labelled block
        // therefore leaves it naming the view that was missing.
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
            id = R.id.groupHorizontal;
            LinearLayout groupHorizontal = ViewBindings.findChildViewById(view, id);
            if (groupHorizontal == null) {
                break missingId;
            }
            id = R.id.groupVertical;
            LinearLayout groupVertical = ViewBindings.findChildViewById(view, id);
            if (groupVertical == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast rather than searched for, so bind must be given the layout's root
            // view itself, and that view must be a LinearLayout.
            return new FinancingWidgetBinding((LinearLayout) view, header, expandCollapseBtn, body,
                groupHorizontal, groupVertical, recyclerView);
        }
        // getResourceName turns the failing numeric ID into its resource name, so the exception
        // message names the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
