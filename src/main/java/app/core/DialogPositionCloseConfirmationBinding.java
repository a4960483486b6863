/*
 * Binds the position close confirmation sheet. This means the included header, five text fields
 * describing the position, the confirm button and the progress bar. bind looks each child up in
 * field order, binds the header through DialogHeaderBinding.bind, and throws at the first missing
 * view. The binding only holds references; filling the texts and toggling the progress indication
 * are left to whoever holds the binding. inflate always inflates unattached and then delegates to
 * bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout dialog_position_close_confirmation: the position close confirmation bottom sheet: header, the position's side and size, average price, open P/L and code, the confirm button and its progress indication.
 */
public final class DialogPositionCloseConfirmationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final DialogHeaderBinding header;

    @NonNull
    public final TextView positionSide;

    @NonNull
    public final TextView positionSize;

    @NonNull
    public final TextView positionAveragePrice;

    @NonNull
    public final TextView positionOpenPl;

    @NonNull
    public final TextView positionCode;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ProgressBar indication;

    public DialogPositionCloseConfirmationBinding(@NonNull LinearLayout root, @NonNull DialogHeaderBinding header, @NonNull TextView positionSide, @NonNull TextView positionSize, @NonNull TextView positionAveragePrice, @NonNull TextView positionOpenPl, @NonNull TextView positionCode, @NonNull Button confirmButton, @NonNull ProgressBar indication) {
        this.root = root;
        this.header = header;
        this.positionSide = positionSide;
        this.positionSize = positionSize;
        this.positionAveragePrice = positionAveragePrice;
        this.positionOpenPl = positionOpenPl;
        this.positionCode = positionCode;
        this.confirmButton = confirmButton;
        this.indication = indication;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPositionCloseConfirmationBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Because attachToRoot is false, inflate returns the sheet's own root, which bind
        // requires. addView runs only when attachToParent is true and then needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.dialog_position_close_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogPositionCloseConfirmationBinding bind(@NonNull View view) {
        int id;
        // The header is checked first: a view missing under the header include throws from
        // DialogHeaderBinding before any of the position fields are checked.
        id = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView == null) {
            return missing(view, id);
        }
        DialogHeaderBinding header = DialogHeaderBinding.bind(headerView);
        // The five position texts are each required, in this order: side, size, average price,
        // open P/L, code. With both size and code absent, the error names positionSize.
        id = R.id.positionSide;
        TextView positionSide = ViewBindings.findChildViewById(view, id);
        if (positionSide == null) {
            return missing(view, id);
        }
        id = R.id.positionSize;
        TextView positionSize = ViewBindings.findChildViewById(view, id);
        if (positionSize == null) {
            return missing(view, id);
        }
        id = R.id.positionAveragePrice;
        TextView positionAveragePrice = ViewBindings.findChildViewById(view, id);
        if (positionAveragePrice == null) {
            return missing(view, id);
        }
        id = R.id.positionOpenPl;
        TextView positionOpenPl = ViewBindings.findChildViewById(view, id);
        if (positionOpenPl == null) {
            return missing(view, id);
        }
        id = R.id.positionCode;
        TextView positionCode = ViewBindings.findChildViewById(view, id);
        if (positionCode == null) {
            return missing(view, id);
        }
        // The button and progress bar come last. Their ids are the same names the other
        // confirmation sheets use, but each lookup only searches this view's subtree.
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
        // The root cast requires the view passed in to be the layout's LinearLayout root.
        return new DialogPositionCloseConfirmationBinding((LinearLayout) view, header, positionSide, positionSize, positionAveragePrice, positionOpenPl, positionCode, confirmButton, indication);
    }

    /**
     * Always throws a NullPointerException naming the missing view's resource. Its return type
     * only lets bind write "return missing(...)".
     */
    private static DialogPositionCloseConfirmationBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
