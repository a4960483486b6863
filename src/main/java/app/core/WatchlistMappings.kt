package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO

/**
 * Pairs the converted watchlist item with a copy of its content list.
 */
fun WatchlistWithContentTO.toWatchlistWithContent() =
    WatchlistContentModel(watchlist.toWatchlistItem(), content.toList())
