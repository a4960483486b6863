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

/**
 * View binding of layout dialog_bottom_selector: a vertical LinearLayout root with the close button
 * and the option list.
 */
public final class DialogBottomSelectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView optionList;

    public DialogBottomSelectorBinding(
        @NonNull LinearLayout root,
        @NonNull ImageView closeButton,
        @NonNull RecyclerView optionList
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.optionList = optionList;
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
        View view = inflater.inflate(LayoutIds.dialogBottomSelector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogBottomSelectorBinding bind(@NonNull View view) {
        int id;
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
            return new DialogBottomSelectorBinding((LinearLayout) view, closeButton, optionList);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
