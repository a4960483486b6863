/*
 * Inflates layout watchlist_full and looks up each of its views once, by ID, into final fields, so
 * callers reach them without repeated lookups. inflate is the only path to an instance, since the
 * constructor is private. getRoot returns the inflated view, which the caller attaches unless
 * attachToParent asks inflate to do it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/**
 * View binding of layout watchlist_full (written from FullWatchlistFragment, its caller): the
 * toolbar, the watchlist's title and search bar, its instrument list, the empty-list hint with its
 * add button and the floating add button.
 */
public final class WatchlistFullBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final Toolbar watchlistFragmentToolbar;
    @NonNull public final TextView watchlistTitle;
    @NonNull public final View searchView;
    @NonNull public final RecyclerView watchlistView;
    @NonNull public final View addInstrumentHintContainer;
    @NonNull public final TextView addInstrumentHint;
    @NonNull public final View addInstrumentButton;
    @NonNull public final View fabAddInstrument;

    private WatchlistFullBinding(@NonNull View root) {
        this.root = root;
        // requireViewById throws if the layout has no view with that ID, so a binding never holds
        // a missing view, and removing one of these views from the layout breaks construction.
        watchlistFragmentToolbar = root.requireViewById(R.id.watchlistFragmentToolbar);
        watchlistTitle = root.requireViewById(R.id.watchlistTitle);
        searchView = root.requireViewById(R.id.searchView);
        watchlistView = root.requireViewById(R.id.watchlistView);
        addInstrumentHintContainer = root.requireViewById(R.id.addInstrumentHintContainer);
        addInstrumentHint = root.requireViewById(R.id.addInstrumentHint);
        addInstrumentButton = root.requireViewById(R.id.addInstrumentButton);
        fabAddInstrument = root.requireViewById(R.id.fabAddInstrument);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static WatchlistFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false with the parent still lets the parent supply layout params for the root
        // without attaching it.
        View view = inflater.inflate(R.layout.watchlist_full, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return new WatchlistFullBinding(view);
    }
}
