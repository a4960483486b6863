/*
 * Drives an instrument search screen: the query flow feeds the repository search, recent searches
 * feed a second list, and observed favourites mark items in both lists. Inputs sent through
 * onAction are reduced into query changes, analytics events, recent-search records, favourite
 * toggles or a navigation effect. State is a parcelable Data snapshot that starts as EMPTY. Four
 * coroutines launched in init share the favourites flow: it is read when fresh results are mapped
 * and is re-applied to the existing lists whenever it changes. The search flow is wrapped with
 * retryWith on retryPolicy, and a Reload input calls requestRetry on that same policy.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import android.os.Parcelable
import app.core.Analytics
import app.core.InstrumentSelectEvent
import app.core.LoggerFactory
import app.core.SearchClearEvent
import app.core.SearchFavouriteEvent
import app.core.SearchRecentSelectEvent
import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

class SearchViewModel(
    private val instrumentRepo: InstrumentRepo,
    private val recentSearchesInteractor: RecentSearchesInteractor,
    private val favouritesRepo: FavouritesRepo,
    private val analytics: Analytics,
    private val notifier: Notifier,
) : ScreenViewModel<SearchViewModel.Data>(Data.EMPTY) {

    /**
     * The search consumes this as a flow, so every value written by updateQuery reaches
     * instrumentRepo.search.
     */
    private val query = MutableStateFlow("")
    private val retryPolicy = Retry()
    /**
     * Starts empty, so items mapped before the repo's first emission are marked not favourite
     * until the coroutine collecting favourites re-marks them.
     */
    private val favourites = MutableStateFlow<List<String>>(listOf())
    private val logger: Logger = LoggerFactory.createLogger("SearchViewModel")
    val onAction = input(::reduce)

    init {
        launch {
            favouritesRepo.observeFavourites()
                .collectLatest { favourites.value = it }
        }
        launch {
            val instruments: Flow<List<Data.Item>> = instrumentRepo.search(query)
                .retryWith(retryPolicy, ::error)
                .map {
                    // Favourite flags come from the snapshot taken at mapping time. For example,
                    // with favourites ["AAPL"] and results AAPL and MSFT, only AAPL gets
                    // isInFavourites true. Later changes are applied by the favourites collector.
                    it.map { instrument ->
                        Data.Item(
                            instrument.symbol, instrument.name, instrument.description,
                            favourites.value.contains(instrument.symbol)
                        )
                    }
                }
            // Each emitted list replaces only the instruments field, so query and recent searches
            // in the current state are kept.
            collectToState(instruments, Data.EMPTY) { list, data -> data.copy(instruments = list as List<Data.Item>) }
        }
        launch {
            // Only the first five recent searches are kept, so seven stored entries show as five.
            val recentSearches: Flow<List<Data.Item>> = recentSearchesInteractor.recentSearches()
                .map { it.take(5) }
                .map {
                    it.map { instrument ->
                        Data.Item(
                            instrument.symbol, instrument.name, instrument.description,
                            favourites.value.contains(instrument.symbol)
                        )
                    }
                }
            // recentLoaded turns true on the first emission, which separates "not loaded yet" from
            // "loaded but empty".
            collectToState(recentSearches, Data.EMPTY) { list, data ->
                data.copy(recentSearches = list as List<Data.Item>, recentLoaded = true)
            }
        }
        launch {
            // Re-marks both lists whenever favourites change, so a toggled star shows without new
            // search results. collectLatest drops an unfinished update when a newer favourites
            // list arrives.
            favourites.collectLatest { updatedFavourites ->
                updateState { data ->
                    data.copy(
                        recentSearches = data.recentSearches.map { item ->
                            item.copy(isInFavourites = updatedFavourites.contains(item.symbol))
                        },
                        instruments = data.instruments.map { item ->
                            item.copy(isInFavourites = updatedFavourites.contains(item.symbol))
                        }
                    )
                }
            }
        }
    }

    /**
     * Writes both the flow, which restarts the search, and the state, which holds the text for the
     * screen.
     */
    fun updateQuery(query: String) {
        this.query.value = query
        updateState { it.copy(query = query) }
    }

    private suspend fun reduce(input: Input) = when (input) {
        is Input.Reload -> retryPolicy.requestRetry()
        is Input.OnClearClick -> {
            analytics.track(SearchClearEvent)
            updateQuery("")
        }
        is Input.UpdateQuery -> updateQuery(input.query)
        is Input.OnSearchResultItemClick -> {
            analytics.track(InstrumentSelectEvent(input.item.symbol))
            // Only clicks on search results are recorded as recent searches; clicks on recent
            // items are not added again.
            recentSearchesInteractor.add(input.item.symbol)
            sendEffect(Effect.OpenInstrumentDetails(input.item.symbol))
        }

        is Input.OnRecentSearchesItemClick -> {
            analytics.track(SearchRecentSelectEvent(input.item.symbol))
            sendEffect(Effect.OpenInstrumentDetails(input.item.symbol))
        }
        is Input.OnFavouritesClick -> {
            analytics.track(SearchFavouriteEvent(input.item.symbol))
            toggleFavourites(input.item)
        }
    }

    /**
     * An item already marked favourite is removed, otherwise it is added. The state is not changed
     * here; the marks change only when the favourites flow emits. The three caught exception types
     * are logged and reported through notifier, and any other exception propagates to the caller.
     */
    private suspend fun toggleFavourites(item: Data.Item) {
        try {
            favouritesRepo.updateFavourite(item.symbol, remove = item.isInFavourites)
        } catch (e: ApiException) {
            logger.error("Failed to toggle favourites", e)
            notifier.error(e)
        } catch (e: ResponseLostException) {
            // The lost-response error is wrapped together with its request before it is logged and
            // reported.
            val exception = ToggleFavouritesLostException(e.request, e)
            logger.error("Failed to toggle favourites", exception)
            notifier.error(exception)
        } catch (e: IOException) {
            logger.error("Failed to toggle favourites", e)
            notifier.error(e)
        }
    }

    @Parcelize
    data class Data(
        val query: String,
        val instruments: List<Item>,
        val recentSearches: List<Item>,
        val recentLoaded: Boolean,
    ) : ScreenViewModel.DataState {
        @Parcelize
        data class Item(
            val symbol: String,
            val name: String,
            val description: String,
            val isInFavourites: Boolean,
        ) : Parcelable

        companion object {
            /**
             * Starting state: empty query, no lists, and recentLoaded false until recent searches
             * first emit.
             */
            val EMPTY = Data("", emptyList(), emptyList(), false)
        }
    }

    sealed interface Input {
        data object OnClearClick : Input
        data class UpdateQuery(val query: String) : Input
        data class OnSearchResultItemClick(val item: Data.Item) : Input
        data class OnRecentSearchesItemClick(val item: Data.Item) : Input
        data class OnFavouritesClick(val item: Data.Item) : Input
        /**
         * Handled by asking retryPolicy for a retry of the search flow.
         */
        data object Reload : Input
    }

    sealed interface Effect {
        data class OpenInstrumentDetails(val symbol: String) : Effect
    }
}
