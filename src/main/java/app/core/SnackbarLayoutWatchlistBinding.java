/*
 * Wraps a snackbar_layout_watchlist view tree, finding its message text, action button and that
 * button's container once, so callers read fields instead of searching by id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout snackbar_layout_watchlist: the views its screen reads, looked up by id. */
public final class SnackbarLayoutWatchlistBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull public final android.widget.TextView messageText;
    @NonNull public final android.widget.FrameLayout actionButtonContainer;
    @NonNull public final android.widget.TextView actionButton;

    /**
     * Each lookup is cast to the field's declared view class, so a view with that id of another
     * class throws ClassCastException here.
     */
    private SnackbarLayoutWatchlistBinding(@NonNull View root) {
        this.root = root;
        this.messageText = root.findViewById(R.id.messageText);
        this.actionButtonContainer = root.findViewById(R.id.actionButtonContainer);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SnackbarLayoutWatchlistBinding bind(@NonNull View view) {
        return new SnackbarLayoutWatchlistBinding(view);
    }

    @NonNull
    public static SnackbarLayoutWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is left unattached and its
        // parent-dependent layout attributes are dropped; the caller must add getRoot() to a
        // container itself.
        return bind(inflater.inflate(R.layout.snackbar_layout_watchlist, null, false));
    }
}
