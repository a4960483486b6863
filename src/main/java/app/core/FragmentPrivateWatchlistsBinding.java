/*
 * Gives the private-watchlists screen its content frame, watchlist list and add button. bind
 * passes the root view to the private constructor, which finds each one by id once, and the screen
 * then reads the public fields.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout fragment_private_watchlists: the views its screen reads, looked up by id. */
public final class FragmentPrivateWatchlistsBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull public final android.widget.FrameLayout content;
    @NonNull public final androidx.recyclerview.widget.RecyclerView watchlistsList;
    @NonNull public final android.widget.Button addButton;

    /**
     * findViewById also matches the root itself, so the root view may be one of the three views
     * looked up here.
     */
    private FragmentPrivateWatchlistsBinding(@NonNull View root) {
        this.root = root;
        this.content = root.findViewById(R.id.content);
        this.watchlistsList = root.findViewById(R.id.watchlistsList);
        this.addButton = root.findViewById(R.id.addButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPrivateWatchlistsBinding bind(@NonNull View view) {
        return new FragmentPrivateWatchlistsBinding(view);
    }
}
