/*
 * Shows the bundled charting library page in ChartWebView. The URL is built from a fixed asset
 * path plus the parameters serialised as a query string. The response flow, the request handler
 * and the modifier are passed through unchanged.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.common.tradingview.TradingViewParameters
import com.fenvetro.aurora.mobile.common.ui.chart.ChartWebView
import kotlinx.coroutines.flow.Flow

@Composable
public fun TradingView(
    parameters: TradingViewParameters,
    detachedResponses: Flow<ChartRawResponse>,
    requestsHandler: RequestsHandler,
    modifier: Modifier = Modifier,
) {
    val tvPrefix = "https://appassets.androidplatform.net/assets/charting_library/index.html"
    // toQueryString is appended right after the .html path with no separator added. Its output
    // must therefore begin with its own query delimiter.
    ChartWebView(
        url = "$tvPrefix${parameters.toQueryString()}",
        detachedResponses = detachedResponses,
        requestsHandler = requestsHandler,
        modifier = modifier
    )
}
