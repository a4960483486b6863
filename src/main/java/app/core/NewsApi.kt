package app.core

import com.fenvetro.mobile.dxplatform.api.news.NewsRequestProvider
import com.fenvetro.mobile.dxplatform.api.news.NewsResponse
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's news feed; each NewsRequest published asks for the news again.
 */
class NewsApi(private val pipes: PipeFactory) {
    fun news(): DetailsFlow<NewsResponse> =
        pipes.createConnectionHandle(NewsRequestProvider.INSTANCE) { it?.error ?: ErrorTO.EMPTY }
}
