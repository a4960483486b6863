package app.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.aurora.mobile.android.R

/**
 * The watchlist flows' directions: in the create-watchlist graph (R.xml.create_watchlist_graph),
 * to the add-instrument screen and back to the new watchlist's editor.
 */
object WatchlistDirections {
    fun openAddInstrument(): NavDirections = ActionOnlyNavDirections(R.id.openAddInstrument)

    fun openCreateWatchlist(): NavDirections = ActionOnlyNavDirections(R.id.openCreateWatchlist)
}
