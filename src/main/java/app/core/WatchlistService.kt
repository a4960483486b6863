/*
 * Turns watchlist create, update, copy, delete and rename calls into server requests and their
 * replies into Outcome values. Each call builds a request TO, asks its action factory for a fresh
 * ActionHandle, runs it through ClientObservables.fromAction and maps the resulting RequestState
 * with a matching result helper. A performed request succeeds only when its error equals
 * ErrorTO.EMPTY. Other errors and lost requests become failures. An Initial state is a timeout
 * failure for delete and rename, but a thrown exception for create, update and copy.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.utils.NameNotUniqueException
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
import io.reactivex.Maybe

/**
 * Each argument is a factory called once per request, so no ActionHandle is shared between calls.
 */
internal abstract class WatchlistService(
    private val createAction: () -> ActionHandle,
    private val renameAction: () -> ActionHandle,
    private val deleteAction: () -> ActionHandle,
    private val updateAction: () -> ActionHandle,
    private val copyAction: () -> ActionHandle,
) : WatchlistModelActions {
    override fun update(instrumentsDescription: WatchlistContentModel): Maybe<Outcome<List<String>>> {
        // The whole content model is sent: the watchlist header plus its list of instrument
        // strings.
        val request = WatchlistUpdateRequestTO(toWatchlistWithContentTO(instrumentsDescription))
        // Most failures arrive as an Outcome.Failure inside a normal emission, so subscribers
        // check the Outcome rather than rely on onError.
        return ClientObservables.fromAction(updateAction(), request).map { state ->
            updateResult(request, state)
        }
    }

    override fun create(instrumentsDescription: WatchlistContentModel): Maybe<Outcome<WatchlistDescription>> {
        val request = WatchlistCreateRequestTO(toWatchlistWithContentTO(instrumentsDescription))
        return ClientObservables.fromAction(createAction(), request).map { state ->
            createResult(request, state)
        }
    }

    /**
     * Only the id is sent; the copied watchlist comes back in the response and is mapped to an
     * item on success.
     */
    override fun copy(watchlistId: Int): Maybe<Outcome<WatchlistDescription>> {
        val request = WatchlistCopyRequestTO(watchlistId)
        return ClientObservables.fromAction(copyAction(), request).map { state ->
            copyResult(request, state)
        }
    }

    override fun delete(watchlist: WatchlistDescription): Maybe<Outcome<WatchlistDescription>> {
        val request = WatchlistDeleteRequestTO(toWatchlistTO(watchlist))
        return ClientObservables.fromAction(deleteAction(), request).map { state ->
            deleteResult(watchlist, request, state)
        }
    }

    override fun rename(watchlist: WatchlistDescription, newWatchlistName: String): Maybe<Outcome<WatchlistDescription>> {
        // The request carries a copy with the new name; the model passed in is left unchanged.
        val request = WatchlistRenameRequestTO(toWatchlistTO(watchlist.copy(name = newWatchlistName)))
        return ClientObservables.fromAction(renameAction(), request).map { state ->
            renameResult(watchlist, request, state)
        }
    }

    internal companion object {
        /**
         * On success the copied watchlist is mapped from the reply. An Initial state throws inside
         * map, so the Maybe ends with an error instead of an Outcome.
         */
        private fun copyResult(request: WatchlistCopyRequestTO, state: RequestState) = when (state) {
            is RequestState.Performed<*, *> -> {
                // The as-cast also smart-casts state.response for the lines below; a reply of
                // another type throws ClassCastException.
                if ((state.response as WatchlistCopyResponseTO).error == ErrorTO.EMPTY) {
                    Outcome.Success(state.response.watchlist.toWatchlistItem())
                } else {
                    Outcome.Failure(RuntimeException(state.response.error.message))
                }
            }

            is RequestState.Initial -> throw RuntimeException()
            is RequestState.Lost<*> -> Outcome.Failure(Throwable("Lost: $request"))
        }

        private fun createResult(request: WatchlistCreateRequestTO, state: RequestState) = when (state) {
            is RequestState.Performed<*, *> -> {
                if ((state.response as WatchlistCreateResponseTO).error == ErrorTO.EMPTY) {
                    Outcome.Success(state.response.watchlist.toWatchlistItem())
                } else {
                    val message = state.response.error.message
                    // The server's exact text is matched to raise NameNotUniqueException, so
                    // callers can tell a duplicate name apart. Any other wording, even a slight
                    // change, falls through to a plain RuntimeException.
                    if (message == "Watchlist was not created - watchlist name must be unique") {
                        Outcome.Failure(NameNotUniqueException())
                    } else {
                        Outcome.Failure(RuntimeException(message))
                    }
                }
            }

            is RequestState.Initial -> throw RuntimeException()
            is RequestState.Lost<*> -> Outcome.Failure(Throwable("Lost: $request"))
        }

        /**
         * Success returns the watchlist passed in, not anything read from the reply. An Initial
         * state is reported as a timeout failure that names the request.
         */
        private fun deleteResult(
            watchlist: WatchlistDescription,
            request: WatchlistDeleteRequestTO,
            state: RequestState
        ) = when (state) {
            is RequestState.Performed<*, *> -> {
                if ((state.response as WatchlistDeleteResponseTO).error == ErrorTO.EMPTY) {
                    Outcome.Success(watchlist)
                } else {
                    Outcome.Failure(Throwable(state.response.error.message))
                }
            }

            is RequestState.Initial -> Outcome.Failure(Throwable("Timeout: $request"))
            is RequestState.Lost<*> -> Outcome.Failure(Throwable("Lost: $request"))
        }

        /**
         * As with delete, success carries the watchlist passed in, which still has its old name;
         * the new name is only in the request.
         */
        private fun renameResult(
            watchlist: WatchlistDescription,
            request: WatchlistRenameRequestTO,
            state: RequestState
        ) = when (state) {
            is RequestState.Performed<*, *> -> {
                if ((state.response as WatchlistRenameResponseTO).error == ErrorTO.EMPTY) {
                    Outcome.Success(watchlist)
                } else {
                    Outcome.Failure(Throwable(state.response.error.message))
                }
            }

            is RequestState.Initial -> Outcome.Failure(Throwable("Timeout: $request"))
            is RequestState.Lost<*> -> Outcome.Failure(Throwable("Lost: $request"))
        }

        private fun updateResult(
            request: WatchlistUpdateRequestTO,
            state: RequestState
        ) = when (state) {
            is RequestState.Performed<*, *> -> {
                // This reply type names its error field errorTO rather than error.
                if ((state.response as WatchlistUpdateResponseTO).errorTO == ErrorTO.EMPTY) {
                    // The content returned is taken from the request, not from the reply.
                    Outcome.Success(request.watchlistWithContentTO.content)
                } else {
                    Outcome.Failure(Throwable(state.response.errorTO.message))
                }
            }

            is RequestState.Lost<*> -> Outcome.Failure(Throwable("Lost: $request"))
            is RequestState.Initial -> throw RuntimeException()
        }
    }

    /**
     * Only id, name and editable are sent; any other WatchlistDescription fields are dropped.
     */
    private fun toWatchlistTO(watchlist: WatchlistDescription) =
        WatchlistTO(
            watchlist.id,
            watchlist.name,
            watchlist.editable
        )

    private fun toWatchlistWithContentTO(model: WatchlistContentModel): WatchlistWithContentTO {
        return WatchlistWithContentTO(
            toWatchlistTO(model.watchlist),
            StringListTO(model.content)
        )
    }
}
