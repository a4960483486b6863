/*
 * Named screen parameters for the watchlist edit screen, with the watchlist as its parameter.
 */
package app.core

class WatchlistEditScreen(watchlist: String) : NamedParamsBase(
    "watchlist_edit_screen",
    "watchlist" to watchlist,
)
