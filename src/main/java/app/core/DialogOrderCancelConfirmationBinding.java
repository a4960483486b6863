/*
 * Binds the order-cancel confirmation sheet's header, its two description lines, the confirm
 * button and the progress bar. bind checks the children in field order and stops at the first
 * missing one. The header is an included layout and is bound through DialogHeaderBinding.bind, so
 * a problem inside the header is reported by that class. inflate always inflates unattached and
 * adds the view to parent only when asked.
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
 * View binding of layout dialog_order_cancel_confirmation: the order cancel confirmation bottom sheet: header, one description line per order (two for an OCO pair), the confirm button and its progress indication.
 */
public final class DialogOrderCancelConfirmationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final DialogHeaderBinding header;

    @NonNull
    public final TextView description1;

    @NonNull
    public final TextView description2;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ProgressBar indication;

    public DialogOrderCancelConfirmationBinding(@NonNull LinearLayout root, @NonNull DialogHeaderBinding header, @NonNull TextView description1, @NonNull TextView description2, @NonNull Button confirmButton, @NonNull ProgressBar indication) {
        this.root = root;
        this.header = header;
        this.description1 = description1;
        this.description2 = description2;
        this.confirmButton = confirmButton;
        this.indication = indication;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogOrderCancelConfirmationBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns this layout's root, which bind casts to
        // LinearLayout; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_order_cancel_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogOrderCancelConfirmationBinding bind(@NonNull View view) {
        int id;
        // Finding the header by id only proves that the include is present.
        // DialogHeaderBinding.bind then checks the header's own title and close button and throws
        // from there if one is missing.
        id = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView == null) {
            return missing(view, id);
        }
        DialogHeaderBinding header = DialogHeaderBinding.bind(headerView);
        id = R.id.description1;
        TextView description1 = ViewBindings.findChildViewById(view, id);
        if (description1 == null) {
            return missing(view, id);
        }
        // bind requires description2 to be present whatever number of orders is shown; this
        // binding never changes its visibility.
        id = R.id.description2;
        TextView description2 = ViewBindings.findChildViewById(view, id);
        if (description2 == null) {
            return missing(view, id);
        }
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
        // The root cast requires bind to receive the layout's LinearLayout root.
        return new DialogOrderCancelConfirmationBinding((LinearLayout) view, header, description1, description2, confirmButton, indication);
    }

    /**
     * Always throws, naming the missing view's resource in the message.
     */
    private static DialogOrderCancelConfirmationBinding missing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
