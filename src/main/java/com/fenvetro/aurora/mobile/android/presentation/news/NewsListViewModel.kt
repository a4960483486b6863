/*
 * Drives a news list screen: on creation it collects the repository's news stream, wraps each list
 * in Data with refreshing cleared, and routes user inputs through reduce. Refresh emits on
 * refreshSignal, which the repository stream receives, and then marks the state as refreshing
 * until the next list arrives. Retry sets loading and then asks retryPolicy to retry. An item
 * click records its link as browsed before emitting an effect that opens it.
 */
package com.fenvetro.aurora.mobile.android.presentation.news

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.news.NewsRepo
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

class NewsListViewModel(private val newsRepo: NewsRepo) : ScreenViewModel<NewsListViewModel.Data>() {

    private val retryPolicy = Retry()
    /**
     * Passed to the repository stream, so each emit here asks it for fresh news.
     */
    private val refreshSignal = MutableSharedFlow<Unit>()

    val onAction = input(::reduce)

    init {
        launch {
            newsRepo.observeNews(refreshSignal)
                .map { Data(isRefreshing = false, it) }
                .retryWith(retryPolicy, ::error)
                .collect(::data)
        }
    }

    private suspend fun reduce(input: Input) = when (input) {
        Input.Dismiss -> sendEffect(Effect.Back)
        Input.Refresh -> refresh()
        Input.Retry -> retry()
        is Input.ItemClicked -> openNews(input.item)
    }

    private fun openNews(item: NewsData) {
        launch {
            // Adds the clicked link to the stored set of browsed links, treating a missing set as
            // empty, before the open effect is sent.
            newsRepo.browsedNewsLinks.edit { (it as Set<*>?).orEmpty() + item.link.toString() }
            sendEffect(Effect.OpenNewsItem(item.link.toString()))
        }
    }

    private suspend fun refresh() {
        // The signal is emitted before the new state is set. MutableSharedFlow without a
        // buffer suspends until the collector takes it, so the refresh request is delivered
        // before isRefreshing is set.
        refreshSignal.emit(Unit)
        updateState { it.copy(isRefreshing = true) }
    }

    private suspend fun retry() {
        setLoading()
        retryPolicy.requestRetry()
    }

    @Parcelize
    data class Data(val isRefreshing: Boolean, val list: List<NewsData>) : ScreenViewModel.DataState

    sealed interface Effect {
        object Back : Effect
        data class OpenNewsItem(val url: String) : Effect
    }

    sealed interface Input {
        object Refresh : Input
        object Retry : Input
        object Dismiss : Input
        data class ItemClicked(val item: NewsData) : Input
    }

}
