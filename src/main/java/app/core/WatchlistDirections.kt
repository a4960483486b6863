package app.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.aurora.mobile.android.R

/**
 * The watchlist flows' directions: in the create-watchlist graph (R.xml.create_watchlist_graph),
 * to the add-instrument screen and back to the new watchlist's editor; in the full watchlist's
 * graph (R.xml.full_watchlist_graph), to the loaded watchlist or its loading indication.
 */
object WatchlistDirections {
    fun openAddInstrument(): NavDirections = ActionOnlyNavDirections(R.id.openAddInstrument)

    fun openCreateWatchlist(): NavDirections = ActionOnlyNavDirections(R.id.openCreateWatchlist)

    fun showWatchlist(): NavDirections = ActionOnlyNavDirections(R.id.showWatchlist)

    fun showIndication(): NavDirections = ActionOnlyNavDirections(R.id.showIndication)
}
