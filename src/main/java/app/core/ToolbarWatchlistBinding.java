/*
 * Gives typed access to the watchlist toolbar: the selected-account view and three image buttons.
 * inflate merges the layout into the parent and binds that parent. bind checks each child in turn,
 * stops at the first missing one, and casts the given view to ConstraintLayout to serve as root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout toolbar_watchlist: merged into WatchlistToolbarView (a ConstraintLayout): the selected account, the expand and collapse buttons and the edit watchlist button.
 */
public final class ToolbarWatchlistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Held as the nested custom view itself; this binding reaches none of that view's own
     * children.
     */
    @NonNull
    public final com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView selectedAccount;

    @NonNull
    public final ImageButton expandCollapseBtn;

    @NonNull
    public final ImageButton collapseBtn;

    @NonNull
    public final ImageButton editWatchlistButton;

    public ToolbarWatchlistBinding(
        @NonNull ConstraintLayout root,
        @NonNull com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView selectedAccount,
        @NonNull ImageButton expandCollapseBtn,
        @NonNull ImageButton collapseBtn,
        @NonNull ImageButton editWatchlistButton
    ) {
        this.root = root;
        this.selectedAccount = selectedAccount;
        this.expandCollapseBtn = expandCollapseBtn;
        this.collapseBtn = collapseBtn;
        this.editWatchlistButton = editWatchlistButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The layout is a merge: its views are added to [parent], which becomes the root. */
    @NonNull
    public static ToolbarWatchlistBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A non-null parent makes the inflater attach the merged children to it, and bind then
        // searches that same parent.
        inflater.inflate(R.layout.toolbar_watchlist, parent);
        return bind(parent);
    }

    @NonNull
    public static ToolbarWatchlistBinding bind(@NonNull View view) {
        // Tracks the id being checked, so after any break it identifies the first absent view in
        // the order selectedAccount, expandCollapseBtn, collapseBtn, editWatchlistButton.
        int id;
        missingId: {
            id = R.id.selectedAccount;
            com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView selectedAccount = ViewBindings.findChildViewById(view, id);
            if (selectedAccount == null) {
                break missingId;
            }
            id = R.id.expandCollapseBtn;
            ImageButton expandCollapseBtn = ViewBindings.findChildViewById(view, id);
            if (expandCollapseBtn == null) {
                break missingId;
            }
            id = R.id.collapseBtn;
            ImageButton collapseBtn = ViewBindings.findChildViewById(view, id);
            if (collapseBtn == null) {
                break missingId;
            }
            id = R.id.editWatchlistButton;
            ImageButton editWatchlistButton = ViewBindings.findChildViewById(view, id);
            if (editWatchlistButton == null) {
                break missingId;
            }
            // All four children were found. The view is cast to ConstraintLayout, so a parent of
            // another type passed through inflate fails here with ClassCastException.
            return new ToolbarWatchlistBinding((ConstraintLayout) view, selectedAccount, expandCollapseBtn, collapseBtn, editWatchlistButton);
        }
        // For example, if only collapseBtn is absent, the first two checks pass, id is left as
        // R.id.collapseBtn, and its resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
