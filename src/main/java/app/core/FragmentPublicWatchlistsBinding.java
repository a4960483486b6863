/*
 * Gives the public-watchlists screen its content frame and list. bind passes the root view to the
 * private constructor, which finds both by id once, and the screen then reads the public fields.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout fragment_public_watchlists: the views its screen reads, looked up by id. */
public final class FragmentPublicWatchlistsBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull public final android.widget.FrameLayout content;
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * findViewById also matches the root itself and searches every level below it, so both views
     * may sit at any depth.
     */
    private FragmentPublicWatchlistsBinding(@NonNull View root) {
        this.root = root;
        this.content = root.findViewById(R.id.content);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPublicWatchlistsBinding bind(@NonNull View view) {
        return new FragmentPublicWatchlistsBinding(view);
    }
}
