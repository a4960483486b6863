/*
 * Binds an already-inflated palette confirmation sheet to its header only; there is no inflate
 * method, so the caller must inflate the layout itself. The included header is located by the id
 * commonLayout2 and is then bound as a DialogHeaderBinding.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout dialog_palette_confirmation: the plot colour sheet's header (the colour
 * grid is found by the picker itself).
 */
public final class DialogPaletteConfirmationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final DialogHeaderBinding commonLayout2;

    public DialogPaletteConfirmationBinding(@NonNull LinearLayout root, @NonNull DialogHeaderBinding commonLayout2) {
        this.root = root;
        this.commonLayout2 = commonLayout2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPaletteConfirmationBinding bind(@NonNull View view) {
        // commonLayout2 is the single required child. If it is absent, bind throws here with its
        // resource name.
        int id = R.id.commonLayout2;
        View header = ViewBindings.findChildViewById(view, id);
        if (header == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // DialogHeaderBinding.bind checks the header's own children and throws if one is missing.
        // The cast requires view to be the sheet's LinearLayout root.
        return new DialogPaletteConfirmationBinding((LinearLayout) view, DialogHeaderBinding.bind(header));
    }
}
