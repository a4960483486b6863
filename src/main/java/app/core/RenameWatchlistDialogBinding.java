/*
 * Wraps an already inflated rename watchlist dialog view and exposes five of its child views as
 * fields. The lookups by id run once, in the constructor, so later reads are plain field access.
 * Instances are created only through bind, which does no inflation.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout rename_watchlist_dialog: the views its screen reads, looked up by id. */
public final class RenameWatchlistDialogBinding implements ViewBinding {
    /**
     * The view that was searched for the child views; getRoot returns this view.
     */
    @NonNull
    private final View root;
    @NonNull public final android.widget.TextView titleView;
    @NonNull public final android.widget.FrameLayout contentLayout;
    @NonNull public final android.widget.EditText inputField;
    @NonNull public final android.widget.TextView subtitleView;
    @NonNull public final android.widget.TextView footerView;

    private RenameWatchlistDialogBinding(@NonNull View root) {
        this.root = root;
        this.titleView = root.findViewById(R.id.titleView);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.inputField = root.findViewById(R.id.inputField);
        this.subtitleView = root.findViewById(R.id.subtitleView);
        this.footerView = root.findViewById(R.id.footerView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RenameWatchlistDialogBinding bind(@NonNull View view) {
        // The view must be the dialog's root or an ancestor of these ids, because each
        // findViewById searches only that view and its descendants.
        return new RenameWatchlistDialogBinding(view);
    }
}
