/*
 * Shows the open-orders summary from an MVIKotlin store and reports it to analytics. The store's
 * state flow is collected into Compose state, which drives TripleStateCrossfade to pick the shared
 * placeholder, error or data content. The data view forwards intents to store.accept. Network
 * labels from the store become analytics errors and go, with the raw state flow, to
 * rememberAnalyticsMiddleware.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders_summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.orders_summary.view.OrdersSummaryData
import com.fenvetro.aurora.mobile.common.chart.shared.AnalyticsMiddleware
import com.fenvetro.aurora.mobile.common.chart.shared.rememberAnalyticsMiddleware
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract
import com.fenvetro.aurora.mobile.common.feature.orderssummary.Network
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject
import app.core.Analytics
import app.core.AnalyticsError
import app.core.AnalyticsToken
import app.core.OrdersSummarySingletons
import app.core.TripleStateCrossfade

@Composable
fun OrdersSummaryWidget(
    store: OrdersSummaryContract,
    modifier: Modifier = Modifier,
    analytics: Analytics = koinInject()
) {
    val storeState by store.stateFlow.collectAsState()

    // Only Network labels pass the filter, so other label types never reach analytics. Each label
    // that passes carries its throwable and attempt number into the error.
    val errors: Flow<AnalyticsMiddleware.Error> =
        store.labels.filterIsInstance<Network>()
            .map { AnalyticsMiddleware.Error(it.throwable, it.attemptNumber) }
    rememberAnalyticsMiddleware(
        ::AnalyticsToken,
        ::AnalyticsError,
        store.stateFlow,
        errors,
        analytics
    )

    TripleStateCrossfade(
        state = storeState,
        modifier = modifier,
        loadingContent = OrdersSummarySingletons.placeholderContent,
        errorContent = OrdersSummarySingletons.errorContent,
        contentData = { data: OrdersSummaryContract.OpenOrdersCountState -> OrdersSummaryData(data, store::accept) },
    )
}
