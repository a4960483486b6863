/*
 * Sends watchlist create, copy, rename, delete and update requests to the server and turns each
 * reply into a Result. Each method builds a request from domain objects through the two private
 * converters, invokes its action factory, calls request on the action, and passes a lambda to l
 * that inspects the MigrationKey outcome. A Received reply counts as success only when its error
 * equals ErrorTO.EMPTY; otherwise the server's message becomes the error. A Lost outcome becomes
 * an error that includes the request. The class holds only the five action factories.
 */
package com.fenvetro.dxmarket.client.data.transport.watchlist

import com.fenvetro.dxmarket.client.common.extensions.MigrationKey
import com.fenvetro.dxmarket.client.common.extensions.request
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.utils.NameNotUniqueException
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.StringListTO

import q.Ki0
import shared.Action
import shared.InstrumentsDescription
import shared.Result
import shared.Watchlist
import shared.WatchlistActions
import shared.toWatchlist

/**
 * Each constructor argument is a factory, and every call to a method invokes its factory again
 * rather than reusing one action created at construction.
 */
internal abstract class WatchlistModelActionsImpl(
    private val createAction: () -> Action<WatchlistCreateRequestTO, WatchlistCreateResponseTO>,
    private val renameAction: () -> Action<WatchlistRenameRequestTO, WatchlistRenameResponseTO>,
    private val deleteAction: () -> Action<WatchlistDeleteRequestTO, WatchlistDeleteResponseTO>,
    private val updateAction: () -> Action<WatchlistUpdateRequestTO, WatchlistUpdateResponseTO>,
    private val copyAction: () -> Action<WatchlistCopyRequestTO, WatchlistCopyResponseTO>,
) : WatchlistActions {

    /**
     * On success the created watchlist is built from the server's reply, not from the description
     * that was sent.
     */
    override fun createWatchlist(instrumentsDescription: InstrumentsDescription): Ki0<Result<Watchlist>> {
        val to = WatchlistCreateRequestTO(toWatchlistWithContentTO(instrumentsDescription))
        return createAction().request(to).l {
            when (it) {
                is MigrationKey.Received -> {
                    when {
                        // A reply is a success only when its error is exactly ErrorTO.EMPTY; any
                        // other error value falls through to the message checks below.
                        it.value().error == ErrorTO.EMPTY -> {
                            Result.Success(it.value().watchlist.toWatchlist())
                        }
                        // A duplicate name is reported only through the server's error text
                        it.value().error.message == "Watchlist was not created - watchlist name must be unique" -> {
                            // The check compares the whole message for equality, so if the
                            // server's text differs in any character the reply falls to the
                            // generic RuntimeException branch instead.
                            Result.Error(NameNotUniqueException())
                        }
                        else -> {
                            // The server's message is kept as the exception text so callers can
                            // still show it.
                            Result.Error(RuntimeException(it.value().error.message))
                        }
                    }
                }
                is MigrationKey.Lost -> Result.Error(Throwable("Lost: $to"))
                is MigrationKey.MigrationKeyFactory -> throw RuntimeException()
            }
        }
    }

    /**
     * Only the id is sent; the copy returned on success comes from the server's reply.
     */
    override fun copyWatchlist(watchlistId: Int): Ki0<Result<Watchlist>> {
        val to = WatchlistCopyRequestTO(watchlistId)
        return copyAction().request(to).l {
            when (it) {
                is MigrationKey.Received -> {
                    when {
                        it.value().error == ErrorTO.EMPTY -> {
                            Result.Success(it.value().watchlist.toWatchlist())
                        }
                        else -> {
                            Result.Error(RuntimeException(it.value().error.message))
                        }
                    }
                }
                is MigrationKey.Lost -> Result.Error(Throwable("Lost: $to"))
                is MigrationKey.MigrationKeyFactory -> throw RuntimeException()
            }
        }
    }

    override fun renameWatchlist(watchlist: Watchlist, newWatchlistName: String): Ki0<Result<Watchlist>> {
        // The new name goes only into the outgoing request through copy; the watchlist passed in
        // is not changed.
        val to = WatchlistRenameRequestTO(toWatchlistTO(watchlist.copy(name = newWatchlistName)))
        return renameAction().request(to).l {
            when (it) {
                is MigrationKey.Received -> {
                    when {
                        it.value().error == ErrorTO.EMPTY -> {
                            // The result is the watchlist object that was passed in, since nothing
                            // from the reply is read beyond its error.
                            Result.Success(watchlist)
                        }
                        else -> {
                            Result.Error(Throwable(it.value().error.message))
                        }
                    }
                }
                is MigrationKey.MigrationKeyFactory -> Result.Error(Throwable("Timeout: $to"))
                is MigrationKey.Lost -> Result.Error(Throwable("Lost: $to"))
            }
        }
    }

    override fun deleteWatchlist(watchlist: Watchlist): Ki0<Result<Watchlist>> {
        // The delete request carries only the id, name and maxCapacity produced by toWatchlistTO.
        val to = WatchlistDeleteRequestTO(toWatchlistTO(watchlist))
        return deleteAction().request(to).l {
            when (it) {
                is MigrationKey.Received -> {
                    when {
                        it.value().error == ErrorTO.EMPTY -> {
                            Result.Success(watchlist)
                        }
                        else -> {
                            Result.Error(Throwable(it.value().error.message))
                        }
                    }
                }
                is MigrationKey.MigrationKeyFactory -> Result.Error(Throwable("Timeout: $to"))
                is MigrationKey.Lost -> Result.Error(Throwable("Lost: $to"))
            }
        }
    }

    /**
     * Unlike the other methods, this one returns the transport WatchlistTO rather than a domain
     * Watchlist.
     */
    override fun updateWatchlist(instrumentsDescription: InstrumentsDescription): Ki0<Result<WatchlistTO>> {
        val to = WatchlistUpdateRequestTO(toWatchlistWithContentTO(instrumentsDescription))
        return updateAction().request(to).l {
            when (it) {
                is MigrationKey.Received -> {
                    when {
                        it.value().error == ErrorTO.EMPTY -> {
                            // The watchlist returned on success is taken from the request that was
                            // sent, so it matches what the caller supplied.
                            Result.Success(to.watchlistWithContent.watchlist)
                        }
                        else -> {
                            Result.Error(Throwable(it.value().error.message))
                        }
                    }
                }
                is MigrationKey.Lost -> Result.Error(Throwable("Lost: $to"))
                is MigrationKey.MigrationKeyFactory -> throw RuntimeException()
            }

        }
    }

    /**
     * Only id, name and maxCapacity are carried into the transport object.
     */
    private fun toWatchlistTO(watchlist: Watchlist): WatchlistTO {
        return WatchlistTO(watchlist.id, watchlist.name, watchlist.maxCapacity)
    }

    /**
     * Wraps the instrument names in a StringListTO beside the converted watchlist, for both the
     * create and update requests.
     */
    private fun toWatchlistWithContentTO(instrumentsDescription: InstrumentsDescription): WatchlistWithContentTO {
        return WatchlistWithContentTO(
            toWatchlistTO(instrumentsDescription.watchlist),
            StringListTO(instrumentsDescription.instruments)
        )
    }
}
