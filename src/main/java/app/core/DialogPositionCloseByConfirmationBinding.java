/*
 * Binds the close-by confirmation sheet. It holds two included layouts, the header and the
 * positions pair, each handed to its own binding class, plus the confirm button and progress bar.
 * bind checks the children in field order and stops at the first missing one. inflate creates the
 * view unattached, attaches it to parent only on request, and then calls bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout dialog_position_close_by_confirmation: the close-by confirmation bottom sheet: header, the two positions (the one closed and the one it is closed by), the confirm button and its progress indication.
 */
public final class DialogPositionCloseByConfirmationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final DialogHeaderBinding header;

    @NonNull
    public final CloseByPositionsBinding positions;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ProgressBar indication;

    public DialogPositionCloseByConfirmationBinding(@NonNull LinearLayout root, @NonNull DialogHeaderBinding header, @NonNull CloseByPositionsBinding positions, @NonNull Button confirmButton, @NonNull ProgressBar indication) {
        this.root = root;
        this.header = header;
        this.positions = positions;
        this.confirmButton = confirmButton;
        this.indication = indication;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPositionCloseByConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root for bind; adding it to parent
        // is done by hand, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_position_close_by_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogPositionCloseByConfirmationBinding bind(@NonNull View view) {
        int id;
        // The header must be found and fully bound before the positions are looked up, so a broken
        // header is reported first.
        id = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView == null) {
            return missing(view, id);
        }
        DialogHeaderBinding header = DialogHeaderBinding.bind(headerView);
        // The positions include is only located here. CloseByPositionsBinding.bind then checks its
        // inner views and throws from there if one is missing.
        id = R.id.positions;
        View positionsView = ViewBindings.findChildViewById(view, id);
        if (positionsView == null) {
            return missing(view, id);
        }
        CloseByPositionsBinding positions = CloseByPositionsBinding.bind(positionsView);
        id = R.id.confirmButton;
        Button confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton == null) {
            return missing(view, id);
        }
        id = R.id.indication;
        ProgressBar indication = ViewBindings.findChildViewById(view, id);
        if (indication == null) {
            return missing(view, id);
        }
        // The root is cast to LinearLayout, so bind must get the sheet's root view.
        return new DialogPositionCloseByConfirmationBinding((LinearLayout) view, header, positions, confirmButton, indication);
    }

    /**
     * Always throws, with the missing id's resource name in the message.
     */
    private static DialogPositionCloseByConfirmationBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
