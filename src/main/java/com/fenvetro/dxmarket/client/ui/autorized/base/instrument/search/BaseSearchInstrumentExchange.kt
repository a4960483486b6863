/*
 * Adapts an InstrumentSearchContract into an InstrumentExchange for a search screen. Queries typed
 * in the toolbar go to the contract's search, and the contract's result stream is turned both into
 * list rows and into a coarse screen state. Rows are rebuilt through combineLatest whenever the
 * search result, the watchlist symbols or the checked symbols emit, so no rows appear until all
 * three have emitted at least once. Click and check events go straight to the callbacks passed to
 * the constructor.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import app.core.InstrumentDetails
import app.core.InstrumentExchange
import app.core.SearchExchange
import app.core.SearchExchangeImpl
import app.core.SearchInstrumentItemState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentSearchContract.SearchResult
import io.reactivex.Observable

abstract class BaseSearchInstrumentExchange(
    watchListContent: Observable<List<String>>,
    checkedInstruments: Observable<List<String>>,
    private val searchInstrumentModel: InstrumentSearchContract,
    private val canCheck: Boolean,
    private val onInstrumentStateClicked: (SearchInstrumentItemState) -> Unit,
    private val onInstrumentStateChecked: (SearchInstrumentItemState, Boolean) -> Unit,
) : InstrumentExchange {

    /**
     * After each source has emitted once, any new emission from any of them rebuilds the whole
     * list from the latest three values.
     */
    override val items: Observable<List<SearchInstrumentItemState>> =
        Observable.combineLatest(
            searchInstrumentModel.state,
            watchListContent,
            checkedInstruments
        ) { response, watchlistSymbols, checkedSymbols ->
            response.toItems(watchlistSymbols, checkedSymbols)
        }

    override val searchToolbarExchange: SearchExchange = SearchExchangeImpl(this::search)

    /**
     * The when covers every SearchResult subclass, so adding a subclass to the sealed class fails
     * compilation here until it is mapped to a screen state.
     */
    override val state: Observable<SearchInstrumentState> = searchInstrumentModel.state.map {
        when (it) {
            is SearchResult.Loading -> SearchInstrumentState.Progress
            is SearchResult.NoResults -> SearchInstrumentState.Failure
            SearchResult.IdleResult -> SearchInstrumentState.Initial
            is SearchResult.HasResult -> SearchInstrumentState.Done
        }
    }

    override fun onItemClicked(item: SearchInstrumentItemState) {
        onInstrumentStateClicked.invoke(item)
    }

    override fun onInstrumentChecked(item: SearchInstrumentItemState, checked: Boolean) {
        onInstrumentStateChecked.invoke(item, checked)
    }

    private fun search(query: String) {
        searchInstrumentModel.search(query)
    }

    /**
     * Loading, NoResults and IdleResult all give an empty list, so the list is cleared while a new
     * search runs.
     */
    private fun SearchResult.toItems(
        watchlistSymbols: List<String>,
        checkedSymbols: List<String>
    ): List<SearchInstrumentItemState> {
        return when (this) {
            is SearchResult.HasResult -> instruments.map {
                it.toInstrumentItem(query, watchlistSymbols, checkedSymbols)
            }
            else -> emptyList()
        }
    }

    /**
     * Example: with canCheck true, a symbol found in watchlistSymbols gets alreadyInList true and
     * canCheckInstrument false. With canCheck false, no item can be checked. The whole query
     * string is passed as highlightParts, and both membership tests scan the lists linearly for
     * each item.
     */
    private fun InstrumentDetails.toInstrumentItem(
        query: String,
        watchlistSymbols: List<String>,
        checkedSymbols: List<String>
    ) = SearchInstrumentItemState(
        instrumentSymbol = symbol,
        instrumentName = name,
        instrumentDescription = description,
        highlightParts = query,
        alreadyInList = symbol in watchlistSymbols,
        isChecked = symbol in checkedSymbols,
        // instruments already in a watchlist cannot be checked
        canCheckInstrument = canCheck && symbol !in watchlistSymbols
    )
}
