/*
 * Wraps one inflated item_watchlist_selector row. inflate inflates the layout and passes the
 * result to bind, which hands it to the private constructor. The constructor looks up the five
 * child views by id once, so holders read the public fields instead of searching the tree on every
 * use.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout item_watchlist_selector: the views its screen reads, looked up by id. */
public final class ItemWatchlistSelectorBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull public final android.widget.LinearLayout container;
    @NonNull public final android.widget.TextView name;
    @NonNull public final android.view.View activeWatchlistIndicator;
    @NonNull public final android.widget.ImageView dragHandle;
    @NonNull public final android.widget.ImageButton contextMenuButton;

    private ItemWatchlistSelectorBinding(@NonNull View root) {
        this.root = root;
        this.container = root.findViewById(R.id.container);
        this.name = root.findViewById(R.id.name);
        this.activeWatchlistIndicator = root.findViewById(R.id.activeWatchlistIndicator);
        this.dragHandle = root.findViewById(R.id.dragHandle);
        this.contextMenuButton = root.findViewById(R.id.contextMenuButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemWatchlistSelectorBinding bind(@NonNull View view) {
        return new ItemWatchlistSelectorBinding(view);
    }

    @NonNull
    public static ItemWatchlistSelectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent itself, so bind wraps parent and
        // root becomes parent; with false, the new row is returned unattached and parent only
        // supplies its layout params.
        return bind(inflater.inflate(R.layout.item_watchlist_selector, parent, attachToParent));
    }
}
