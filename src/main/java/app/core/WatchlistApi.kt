/*
 * Opens server sessions through the shared PipeFactory: one for the user's watchlists and one for
 * a single watchlist's content. WatchlistContentRepository turns each returned ResultSource into
 * an Observable with createObservable.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistContentProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's watchlist feeds: the signed-in user's watchlists and one watchlist with its content.
 */
class WatchlistApi(private val pipes: PipeFactory) {
    /**
     * Uses the default request; the error supplier always gives ErrorTO.EMPTY.
     */
    fun list(): ResultSource<WatchlistsResponseTO> =
        pipes.createSession(WatchlistsProvider.INSTANCE, WatchlistsRequestTO.DEFAULT) { ErrorTO.EMPTY }

    /**
     * The request wraps the given watchlist, so each content session is tied to that one
     * watchlist.
     */
    fun content(watchlist: WatchlistTO): ResultSource<WatchlistWithContentResponseTO> =
        pipes.createSession(WatchlistContentProvider.INSTANCE, WatchlistWithContentRequestTO(watchlist)) { ErrorTO.EMPTY }
}
