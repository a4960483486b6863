/*
 * Binds a search screen. bind finds all five children by id, checks them together, then casts the
 * root to LinearLayout and stores everything through the public constructor. getRoot returns the
 * LinearLayout type, so callers need no cast to use layout-specific methods.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.dxmarket.client.ui.generic.toolbar.SearchToolbarView;

/**
 * View binding of layout screen_list_with_progress: the search toolbar over the results list, its
 * progress bar and the initial (title) and no-match (subtitle) texts.
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SearchToolbarView searchFragmentToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * The constructor only stores what it is given and does no lookups or checks; bind is the path
     * that verifies the views exist.
     */
    public FragmentSearchBinding(@NonNull LinearLayout root, @NonNull SearchToolbarView searchFragmentToolbar,
            @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.root = root;
        this.searchFragmentToolbar = searchFragmentToolbar;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view) {
        // All five lookups run before any check, so the check sees every result at once.
        SearchToolbarView toolbar = ViewBindings.findChildViewById(view, R.id.searchFragmentToolbar);
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        TextView titleView = ViewBindings.findChildViewById(view, R.id.titleView);
        TextView subtitleView = ViewBindings.findChildViewById(view, R.id.subtitleView);
        // One missing view is enough to fail the whole bind, and the message names the layout but
        // not which id was absent.
        if (toolbar == null || recyclerView == null || progressBar == null || titleView == null || subtitleView == null) {
            throw new NullPointerException("Missing required view in screen_list_with_progress");
        }
        // The cast requires the passed view to be a LinearLayout; any other root type throws
        // ClassCastException after the five lookups.
        return new FragmentSearchBinding((LinearLayout) view, toolbar, recyclerView, progressBar, titleView, subtitleView);
    }
}
