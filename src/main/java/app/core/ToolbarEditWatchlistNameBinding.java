/*
 * Gives typed access to the watchlist-name toolbar's views: bind wraps a root view, and the
 * private constructor looks up the name field, the edit button and the indicator under it by id.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout toolbar_edit_watchlist_name: merged into EditWatchlistNameToolbarView: the name field, its edit button and the confirming indicator. */
public final class ToolbarEditWatchlistNameBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull public final EditText editText;
    @NonNull public final ImageButton editButton;
    @NonNull public final ImageButton validationIndicator;

    /**
     * Private, so bind is the only way to build one; the root is kept as given and each child is
     * looked up once, here.
     */
    private ToolbarEditWatchlistNameBinding(@NonNull View root) {
        this.root = root;
        this.editText = root.findViewById(R.id.editText);
        this.editButton = root.findViewById(R.id.editButton);
        this.validationIndicator = root.findViewById(R.id.validationIndicator);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarEditWatchlistNameBinding bind(@NonNull View view) {
        return new ToolbarEditWatchlistNameBinding(view);
    }
}
