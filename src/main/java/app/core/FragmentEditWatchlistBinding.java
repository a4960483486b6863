/*
 * Gives the edit-watchlist screen the edit list, the empty-list hint and that hint's add-symbols
 * button. bind hands the root view to the private constructor, which finds each of the three views
 * by id once, and the screen then reads the public fields.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout fragment_edit_watchlist: the edit list, and the hint with its
 * add-symbols button shown while the list is empty.
 */
public final class FragmentEditWatchlistBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView editWatchlistList;

    @NonNull
    public final View addSymbolsHintContainer;

    @NonNull
    public final Button addSymbolsButton;

    /**
     * findViewById also matches the root itself and searches every level below it, so the three
     * views may be nested at any depth.
     */
    private FragmentEditWatchlistBinding(@NonNull View root) {
        this.root = root;
        this.editWatchlistList = root.findViewById(R.id.editWatchlistList);
        this.addSymbolsHintContainer = root.findViewById(R.id.addSymbolsHintContainer);
        this.addSymbolsButton = root.findViewById(R.id.addSymbolsButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEditWatchlistBinding bind(@NonNull View view) {
        // Each call builds a new binding and repeats all three lookups.
        return new FragmentEditWatchlistBinding(view);
    }
}
