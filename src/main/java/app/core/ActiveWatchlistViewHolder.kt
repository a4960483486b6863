/*
 * Binds one row of a watchlist selector: the name, an active marker and a click on the row that
 * reports the bound watchlist.
 */
package app.core

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class ActiveWatchlistViewHolder(
    val binding: ItemWatchlistSelectorBinding,
    private val onSelectActiveWatchlistClick: (WatchlistScreenData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(watchlist: WatchlistScreenData) {
        binding.name.text = watchlist.name

        // isVisible false sets the marker to GONE, so inactive rows give up its space.
        binding.activeWatchlistIndicator.isVisible = watchlist.isActive
        // The listener is set again on each bind, so a recycled holder reports the watchlist it
        // now shows, not one bound earlier.
        binding.container.setOnClickListener {
            onSelectActiveWatchlistClick(watchlist)
        }
    }
}
