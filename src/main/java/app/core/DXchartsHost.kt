package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.common.dxcharts.DXchartsParameters
import com.fenvetro.aurora.mobile.common.ui.chart.ChartWebView
import kotlinx.coroutines.flow.Flow

/**
 * The DXcharts page bundled in the app's assets, in a [ChartWebView] whose requests go to
 * [middleware] and whose detached responses come from [stateFlow] (as [TradingView] does for
 * the TradingView page).
 */
@Composable
fun DXcharts(
    parameters: DXchartsParameters,
    stateFlow: Flow<ChartRawResponse>,
    middleware: RequestsHandler,
    modifier: Modifier = Modifier,
) {
    val dxPrefix = "https://appassets.androidplatform.net/assets/dxcharts/index.html"
    ChartWebView(
        url = "$dxPrefix${parameters.toQueryString()}",
        detachedResponses = stateFlow,
        requestsHandler = middleware,
        modifier = modifier
    )
}
