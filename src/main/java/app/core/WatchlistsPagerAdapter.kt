/*
 * Supplies ViewPager2 with two watchlist pages, public first and private second, each built from
 * the initial data passed to the adapter.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsViewModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsComponent
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowCoordinator

public class WatchlistsPagerAdapter(
    fragment: Fragment,
    private val privateWatchlistsInitialData: PrivateWatchlistsViewModel.InitialData,
    private val publicWatchlistsInitialData: PublicWatchlistsComponent.InitialData
) : FragmentStateAdapter(fragment) {

    /**
     * Must match the positions handled in createFragment; a larger count would reach the throwing
     * branch.
     */
    override fun getItemCount(): Int =
        2

    /**
     * FragmentStateAdapter calls this when a page needs a fragment, so each call creates a new
     * coordinator.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PublicWatchlistsFlowCoordinator(publicWatchlistsInitialData)
            1 -> PrivateWatchlistsFlowCoordinator(privateWatchlistsInitialData)
            else -> {
                throw IllegalArgumentException("Unknown position: $position")
            }
        }
    }

    companion object
}
