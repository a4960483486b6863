/*
 * Gives typed access to the selected-account toolbar's label, account value and three badge text
 * views. inflate adds the layout's views into the given parent and then binds that parent, so bind
 * searches it for each child. The root is kept without a cast, so any View works as root. bind
 * stops at the first id it cannot find and reports that id's resource name.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout toolbar_selected_account, a merge layout: the root is the parent it was
 * inflated into (SelectedAccountToolbarView), holding the label, the account value and three badges.
 */
public final class ToolbarSelectedAccountBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final TextView toolbarLabelText;

    @NonNull
    public final TextView accountValue;

    @NonNull
    public final TextView accountTypeBadge;

    @NonNull
    public final TextView accountCashMarginBadge;

    @NonNull
    public final TextView accountNetBasedBadge;

    public ToolbarSelectedAccountBinding(
        @NonNull View root,
        @NonNull TextView toolbarLabelText,
        @NonNull TextView accountValue,
        @NonNull TextView accountTypeBadge,
        @NonNull TextView accountCashMarginBadge,
        @NonNull TextView accountNetBasedBadge
    ) {
        this.root = root;
        this.toolbarLabelText = toolbarLabelText;
        this.accountValue = accountValue;
        this.accountTypeBadge = accountTypeBadge;
        this.accountCashMarginBadge = accountCashMarginBadge;
        this.accountNetBasedBadge = accountNetBasedBadge;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A merge layout needs its parent: the views are inflated straight into it.
     */
    @NonNull
    public static ToolbarSelectedAccountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent this two-argument inflate attaches the inflated views to it,
        // which a merge layout needs because it has no root of its own.
        inflater.inflate(R.layout.toolbar_selected_account, parent);
        return bind(parent);
    }

    @NonNull
    public static ToolbarSelectedAccountBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so after any break it names the missing view;
        // the labelled block lets each failed lookup jump straight to the throw.
        int id;
        missingId: {
            id = R.id.toolbarLabelText;
            TextView toolbarLabelText = ViewBindings.findChildViewById(view, id);
            if (toolbarLabelText == null) {
                break missingId;
            }
            id = R.id.accountValue;
            TextView accountValue = ViewBindings.findChildViewById(view, id);
            if (accountValue == null) {
                break missingId;
            }
            id = R.id.accountTypeBadge;
            TextView accountTypeBadge = ViewBindings.findChildViewById(view, id);
            if (accountTypeBadge == null) {
                break missingId;
            }
            id = R.id.accountCashMarginBadge;
            TextView accountCashMarginBadge = ViewBindings.findChildViewById(view, id);
            if (accountCashMarginBadge == null) {
                break missingId;
            }
            id = R.id.accountNetBasedBadge;
            TextView accountNetBasedBadge = ViewBindings.findChildViewById(view, id);
            if (accountNetBasedBadge == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed; besides a break, this is the block's
            // only exit.
            return new ToolbarSelectedAccountBinding(view, toolbarLabelText, accountValue, accountTypeBadge,
                    accountCashMarginBadge, accountNetBasedBadge);
        }
        // getResourceName turns the int id into its full resource name, so the message names the
        // view rather than a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
