package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO

/**
 * Pairs the converted watchlist item with the content run through g1() and h0().
 */
fun WatchlistWithContentTO.toWatchlistWithContent() =
    WatchlistContentModel(watchlist.toWatchlistItem(), content.g1().h0())
