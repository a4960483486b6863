package app.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.aurora.mobile.android.R

/**
 * The edit-watchlist graph's directions (R.xml.edit_watchlist_graph): to the add-instrument
 * screen and back to the editor.
 */
object EditWatchlistDirections {
    fun openAddInstrument(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenAddInstrument)

    fun openEditWatchlist(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenEditWatchlist)
}
