/*
 * Gives a watchlists screen its toolbar, tab strip and ViewPager2 from an already inflated layout.
 * bind passes the root view to the private constructor, which finds each child by id once and
 * stores it, and the screen then reads the public fields.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.aurora.mobile.android.R;

/** View binding of layout fragment_all_watchlists_view_pager: the views its screen reads, looked up by id. */
public final class FragmentAllWatchlistsViewPagerBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull public final androidx.appcompat.widget.Toolbar allWatchlistsToolbar;
    @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * findViewById also matches the root itself and searches every level below it, so these views
     * may sit at any depth of the layout.
     */
    private FragmentAllWatchlistsViewPagerBinding(@NonNull View root) {
        this.root = root;
        this.allWatchlistsToolbar = root.findViewById(R.id.allWatchlistsToolbar);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.pager = root.findViewById(R.id.pager);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAllWatchlistsViewPagerBinding bind(@NonNull View view) {
        // Each call builds a new binding and repeats the three lookups.
        return new FragmentAllWatchlistsViewPagerBinding(view);
    }
}
