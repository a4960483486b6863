/*
 * Binds a positions summary store to the screen. It renders the store's current state and sends
 * each UI action back to the store. It also watches the store's labels to show a notice when
 * positions load. The same labels, narrowed to network errors, feed an analytics middleware
 * alongside the state flow.
 */
package com.fenvetro.aurora.mobile.android.presentation.position_summary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.common.chart.shared.AnalyticsMiddleware
import com.fenvetro.aurora.mobile.common.chart.shared.rememberAnalyticsMiddleware
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsLoadedEvent
import com.fenvetro.aurora.mobile.common.feature.positionssummary.Network
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract

import app.core.Analytics
import app.core.LoadFinishedEvent
import app.core.LoadStartedEvent
import app.core.PositionsSummaryContent
import app.core.StringResources

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject

/**
 * The notifier and analytics default to instances from Koin, so callers pass them only to override
 * them.
 */
@Composable
fun PositionsSummaryWidget(
    store: PositionsSummaryContract,
    paddingValuesWhenVisible: PaddingValues,
    modifier: Modifier = Modifier,
    notifier: Notifier = koinInject(),
    analytics: Analytics = koinInject()
) {
    // Each new state the store emits triggers recomposition of the content below.
    val state by store.stateFlow.collectAsState()
    // Keyed on the store, so collection restarts when a different store is passed and stops when
    // the widget leaves composition.
    LaunchedEffect(store) {
        // Only PositionsLoadedEvent produces a notice; every other label is ignored here.
        store.labels.collect { effect ->
            when (effect) {
                is PositionsLoadedEvent -> {
                    notifier.info(StringResources.SNACK_BAR_ACCEPT_ORDER_SUCCESS)
                }
                else -> {}
            }
        }
    }

    // Network error labels are reported to the middleware as error attempts
    rememberAnalyticsMiddleware(
        finishEvent = ::LoadStartedEvent,
        errorEvent = ::LoadFinishedEvent,
        state = store.stateFlow,
        errors = store.labels
            .filterIsInstance<Network>()
            .map { AnalyticsMiddleware.Error(it.throwable, it.attemptNumber) },
        analytics = analytics
    )

    // Passing the store's accept function means UI actions go straight to the store.
    PositionsSummaryContent(
        state = state,
        onAction = store::accept,
        paddingValuesWhenVisible = paddingValuesWhenVisible,
        modifier = modifier
    )
}
