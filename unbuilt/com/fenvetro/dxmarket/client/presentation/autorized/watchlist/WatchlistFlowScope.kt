/*
 * Builds and holds the dependencies of the watchlist flow. Most capability interfaces are
 * delegated straight to the holders passed in through InitialData, so callers reach the client
 * model, context and watchlist model through this one object. The scope's own objects are created
 * lazily on first access and then reused for its lifetime. The add-instrument exchange pulls in
 * the search model, the add model and the watchlist model's repository as it is built.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.dxmarket.client.data.preferences.impl.WatchlistsPreferencesImpl
import com.fenvetro.dxmarket.client.data.transport.search.PipestoneInstrumentSearchObservables
import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModel
import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModelImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl
import q.AddInstrumentExchange
import q.AddInstrumentModel
import q.AddInstrumentModelApi
import q.ClientModelHolder
import q.ContextHolder
import q.HasSearchObservables
import q.HasSelectedAccountModel
import q.HasWatchlistModel
import q.HasWatchlistModelActions
import q.HasWatchlistModelObservables
import q.HasWatchlistPreferences
import q.WatchlistsPreferences

class WatchlistFlowScope(
    private val initialData: InitialData,
) : ClientModelHolder by initialData.hasClientModel,
    HasSearchObservables by initialData.searchObservables,
    ContextHolder by initialData.hasContext,
    HasWatchlistModel by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasWatchlistModelObservables by initialData.hasWatchlistModelObservables,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasWatchlistPreferences {

    /**
     * Preferences are keyed by the current user's id, and a null id falls back to an empty string.
     * The context must be available on first access.
     */
    override val watchlistPreferences: WatchlistsPreferences by lazy {
        WatchlistsPreferencesImpl(context(), initialData.currUser.id.orEmpty())
    }

    private val addInstrumentModel: AddInstrumentModelApi by lazy {
        AddInstrumentModel(watchlistModel())
    }

    private val searchInstrumentModel: SearchInstrumentModel by lazy {
        SearchInstrumentModelImpl(searchObservables())
    }

    /**
     * Accessing this first also creates searchInstrumentModel and addInstrumentModel, so all three
     * share one instance of each for the scope's lifetime.
     */
    val addInstrumentExchange: AddInstrumentExchange by lazy {
        AddInstrumentExchangeImpl(
            watchlistModel().instrumentsRepository(),
            searchInstrumentModel,
            addInstrumentModel,
        )
    }

    /**
     * Built without any InitialData dependency, unlike the other members.
     */
    val model: WatchlistModel by lazy {
        WatchlistModelImpl()
    }

    /**
     * Reading the lazy property here creates the preferences object if nothing has used it yet.
     */
    fun clearPreferences() {
        watchlistPreferences.clear()
    }

    data class InitialData(
        val hasClientModel: ClientModelHolder,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasWatchlistModel: HasWatchlistModel,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val currUser: CurrentUserInteractor,
        val hasContext: ContextHolder,
    ) {

        /**
         * Evaluated once, when InitialData is constructed, so hasClientModel must already return a
         * client model at that point. As a body property it is left out of the data class's equals
         * and hashCode, and copy() builds a fresh one.
         */
        val searchObservables: HasSearchObservables =
            PipestoneInstrumentSearchObservables(hasClientModel.clientModel()).asHasSearchObservables()
    }
}
