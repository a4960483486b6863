package com.fenvetro.aurora.mobile.android.repos.news

import android.net.Uri
import app.core.Flow
import app.core.IoDispatcher
import app.core.NewsApi
import app.core.User
import app.core.combine
import app.core.compareDates
import app.core.filterNotNull
import app.core.flowOn
import app.core.map
import app.core.onStart
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.easyprefs.StringSetValueFactory
import com.fenvetro.mobile.dxplatform.api.news.NewsDetailsTO
import com.fenvetro.mobile.dxplatform.api.news.NewsRequest
import java.util.Date

class NewsRepo(
    private val api: NewsApi,
    private val dataStoreHolder: User,
    private val ioDispatcher: IoDispatcher,
) {

    // Newest news first
    private class NewsDateComparator : Comparator<NewsData> {
        override fun compare(first: NewsData, second: NewsData): Int {
            // Arguments are swapped so later dates sort first.
            return compareDates(second.date, first.date)
        }
    }

    /**
     * The browsed-link set follows the current dataStoreHolder value; null values are skipped
     * until one arrives.
     */
    val browsedNewsLinks = dataStoreHolder
        .get()
        .filterNotNull()
        .map { StringSetValueFactory.stringSetValue(it, BROWSED_NEWS_LINKS) }
        .flatten()

    private fun buildNewsData(
        newsDetails: List<NewsDetailsTO>,
        browsedLinks: Set<String>?,
    ) = newsDetails.map { newsDetail ->
        NewsData(
            title = newsDetail.title.orEmpty(),
            link = Uri.parse(newsDetail.link),
            date = Date(newsDetail.publicationTime),
            isNewsWasBrowsed = browsedLinks?.contains(newsDetail.link) ?: false
        )
    }.sortedWith(NewsDateComparator())

    fun observeNews(requestUpdateFlow: Flow<Unit>): Flow<List<NewsData>> {
        val response = api.news().toFlow(
            requestUpdateFlow.map {
                NewsRequest()
            }.onStart {
                // The onStart emission makes the first request on collection, before
                // requestUpdateFlow emits anything.
                emit(NewsRequest())
            }
        )
        // Each response is re-mapped whenever the browsed set changes, so read flags update
        // without a new request. Mapping and sorting run on ioDispatcher.
        return response.map { it.newsDetails }.combine(browsedNewsLinks.get(), ::buildNewsData)
            .flowOn(ioDispatcher)
    }

    companion object {
        // CAUTION: DataStore Key, do not refactor
        private const val BROWSED_NEWS_LINKS = "news.browsed_news_links"
    }
}
