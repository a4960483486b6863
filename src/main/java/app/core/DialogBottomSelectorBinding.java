/*
 * Binds the three required children of an inflated bottom-selector layout to typed fields and
 * fails at once when any of them is absent. inflate creates the view unattached, attaches it only
 * on request, and then hands it to bind. bind looks up each id in turn and builds the binding from
 * the root cast to LinearLayout. The layout and child ids come from LayoutIds and AppResourceIds
 * rather than from R.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout dialog_bottom_selector: a vertical LinearLayout root with the close button,
 * the option list and the title (which the selector dialogs set).
 */
public final class DialogBottomSelectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final TextView tvTitle;

    public DialogBottomSelectorBinding(
        @NonNull LinearLayout root,
        @NonNull ImageView closeButton,
        @NonNull RecyclerView optionList,
        @NonNull TextView tvTitle
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.optionList = optionList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBottomSelectorBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, so
        // bind receives the LinearLayout; any attaching is done by hand afterwards.
        View view = inflater.inflate(LayoutIds.dialogBottomSelector, parent, false);
        // Passing attachToParent as true requires a non-null parent, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogBottomSelectorBinding bind(@NonNull View view) {
        int id;
        // The labelled block lets each failed lookup jump past the constructor to one error path.
        // id always holds the last id tried, so the message names the view that was not found.
        missingId: {
            id = AppResourceIds.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }
            id = AppResourceIds.optionList;
            RecyclerView optionList = ViewBindings.findChildViewById(view, id);
            if (optionList == null) {
                break missingId;
            }
            id = AppResourceIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the view passed in to be the layout's LinearLayout root; any other
            // view type throws ClassCastException.
            return new DialogBottomSelectorBinding((LinearLayout) view, closeButton, optionList, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
