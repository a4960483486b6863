/*
 * Holds the dependencies of the create-watchlist flow for one coordinator. Context, the watchlist
 * model, its actions and the search observables are forwarded by delegation to the objects in
 * InitialData. Everything built here is created lazily on first request and then reused, so both
 * screens of the flow get the same instances. The watchlist exchange is wired to model() through a
 * bound method reference, which links the watchlist screen to the model whose state the
 * coordinator observes.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit

import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModel
import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModelImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base.CreateWatchlistExchange
import q.AddInstrumentExchange
import q.AddInstrumentModel
import q.AddInstrumentModelImpl
import q.HasContext
import q.HasSearchObservables
import q.HasWatchlistModel
import q.HasWatchlistModelActions
import q.ServiceLocator
import q.jt

class CreateWatchlistFlowScope(
    initialData: InitialData,
    watchlistScreenData: WatchlistScreenData
) : HasContext by initialData.hasContext,
    HasWatchlistModel by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasSearchObservables by initialData.hasSearchObservables {

    /**
     * Requesting this exchange also creates the search and add-instrument models, because its
     * arguments are evaluated inside the lazy block.
     */
    private val addInstrumentExchangeLazy = lazy {
        AddInstrumentExchangeImpl(
            watchlistStore = watchlistModel().watchlistStore(),
            searchInstrumentModel = searchInstrumentModel(),
            addInstrumentModel = addInstrumentModel()
        )
    }

    /**
     * Unlike the other members, this is resolved during construction, so context() must already be
     * usable when the scope is created.
     */
    private val serviceLocator: ServiceLocator =
        jt.a(context().applicationContext, ServiceLocator::class.java)

    private val modelLazy = lazy { SearchInstrumentState() }

    /**
     * model()::openAddInstruments is a bound reference: model() is evaluated once, when this
     * exchange is built, so later calls always reach that single model instance.
     */
    private val watchlistExchangeLazy = lazy {
        CreateWatchlistExchange(
            watchlistModel = watchlistModel(),
            watchlistScreenData = watchlistScreenData,
            notificationCenter = serviceLocator.notificationCenter(),
            openAddInstruments = model()::openAddInstruments,
            watchlistModelActions = watchlistModelActions()
        )
    }

    private val addInstrumentModelLazy = lazy {
        AddInstrumentModelImpl(
            watchlistModel = watchlistModel()
        )
    }

    private val searchInstrumentModelLazy = lazy {
        SearchInstrumentModelImpl(
            observables = searchObservables()
        )
    }

    fun addInstrumentExchange(): AddInstrumentExchange = addInstrumentExchangeLazy.value

    fun watchlistExchange(): CreateWatchlistExchange = watchlistExchangeLazy.value

    fun model(): CreateWatchlistModel = modelLazy.value

    private fun addInstrumentModel(): AddInstrumentModel = addInstrumentModelLazy.value

    private fun searchInstrumentModel(): SearchInstrumentModel = searchInstrumentModelLazy.value

    /**
     * Its fields back the interface delegation above; the scope forwards those interface calls to
     * whatever objects are passed in here.
     */
    data class InitialData(
        val hasContext: HasContext,
        val hasWatchlistModel: HasWatchlistModel,
        val hasSearchObservables: HasSearchObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions
    )
}
