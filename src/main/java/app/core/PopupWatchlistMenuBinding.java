/*
 * View binding for the watchlist popup menu. inflate and bind both end in the private constructor,
 * which takes the layout's root view and looks up the select, rename and delete buttons by id
 * once. Screens then read the buttons from the public fields without further lookups.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout popup_watchlist_menu: the views its screen reads, looked up by id. */
public final class PopupWatchlistMenuBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull public final android.widget.TextView selectButton;
    @NonNull public final android.widget.TextView renameButton;
    @NonNull public final android.widget.TextView deleteButton;

    private PopupWatchlistMenuBinding(@NonNull View root) {
        this.root = root;
        this.selectButton = root.findViewById(R.id.selectButton);
        this.renameButton = root.findViewById(R.id.renameButton);
        this.deleteButton = root.findViewById(R.id.deleteButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Does no inflating. The given view must be the root of popup_watchlist_menu for the id
     * lookups to find the buttons.
     */
    @NonNull
    public static PopupWatchlistMenuBinding bind(@NonNull View view) {
        return new PopupWatchlistMenuBinding(view);
    }

    @NonNull
    public static PopupWatchlistMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root wherever
        // the popup needs it. Without a parent, the layout params on the XML's root element are
        // not applied.
        return bind(inflater.inflate(R.layout.popup_watchlist_menu, null, false));
    }
}
