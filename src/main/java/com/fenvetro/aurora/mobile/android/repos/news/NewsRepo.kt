/*
 * Turns the news API into a stream of news items for the current user. A request is sent once at
 * start and again on each update signal. Each response is joined with the user's set of browsed
 * links to mark visited items, and the list is sorted newest first, with the upstream work run on
 * the given dispatcher.
 */
package com.fenvetro.aurora.mobile.android.repos.news

import android.net.Uri
import app.core.CurrentUserDataStore
import app.core.NewsApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.easyprefs.stringSetValue
import com.fenvetro.mobile.dxplatform.api.news.NewsDetailsTO
import com.fenvetro.mobile.dxplatform.api.news.NewsRequest
import java.util.Date

class NewsRepo(
    private val api: NewsApi,
    private val dataStoreHolder: CurrentUserDataStore,
    private val ioDispatcher: CoroutineDispatcher,
) {

    // Newest news first
    private class NewsDateComparator : Comparator<NewsData> {
        override fun compare(first: NewsData, second: NewsData): Int {
            // Swapped operands give descending order: comparing an item dated 20 with one dated 10
            // yields a negative result, so the later item comes first.
            return second.date.compareTo(first.date)
        }
    }

    val browsedNewsLinks = dataStoreHolder
        .get()
        .filterNotNull()
        .map { it.stringSetValue(BROWSED_NEWS_LINKS) }
        .flatten()

    /**
     * An item counts as visited when its raw URL string is in the browsed set, and a null set
     * marks none as visited.
     */
    private fun buildNewsData(
        newsDetails: List<NewsDetailsTO>,
        browsedLinks: Set<String>?,
    ) = newsDetails.map { newsDetail ->
        NewsData(
            title = newsDetail.title.orEmpty(),
            link = Uri.parse(newsDetail.url),
            date = Date(newsDetail.publicationTime),
            visited = browsedLinks?.contains(newsDetail.url) ?: false
        )
    }.sortedWith(NewsDateComparator())

    fun observeNews(requestUpdateFlow: Flow<Unit>): Flow<List<NewsData>> {
        val response = api.news().toFlow(
            requestUpdateFlow.map {
                NewsRequest()
            }.onStart {
                // Initial request, so news loads without waiting for the first update signal.
                emit(NewsRequest())
            }
        )
        // combine emits only after both streams have produced a value, then again whenever either
        // changes, reusing the latest value of the other.
        return response.map { response -> response.newsDetails.map { it as NewsDetailsTO } }
            .combine(browsedNewsLinks.get()) { news, browsed -> @Suppress("UNCHECKED_CAST") buildNewsData(news, browsed as Set<String>?) }
            .flowOn(ioDispatcher)
    }

    companion object {
        // CAUTION: DataStore Key, do not refactor
        private const val BROWSED_NEWS_LINKS = "news.browsed_news_links"
    }
}
