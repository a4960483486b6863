package com.fenvetro.aurora.mobile.common.chart.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.core.Analytics
import app.core.AnalyticsEvent
import app.core.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

@Composable
fun rememberAnalyticsMiddleware(
    finishEvent: (Duration) -> AnalyticsEvent,
    errorEvent: (Duration, Throwable?, Long?) -> AnalyticsEvent,
    state: Flow<UiState>,
    errors: Flow<AnalyticsMiddleware.Error>,
    analytics: Analytics,
    scope: CoroutineScope = rememberCoroutineScope(),
): AnalyticsMiddleware = remember {
    AnalyticsMiddleware(scope, finishEvent, errorEvent, state, errors, analytics)
}

/**
 * Flow type arguments are erased, so both overloads would otherwise share one JVM signature.
 */
@JvmName("rememberAnalyticsMiddlewareWithToken")
@Composable
fun rememberAnalyticsMiddleware(
    finishEvent: (Duration) -> AnalyticsEvent,
    errorEvent: (Duration, Throwable?, Long?) -> AnalyticsEvent,
    token: Flow<AnalyticsMiddleware.State>,
    errors: Flow<AnalyticsMiddleware.Error>,
    analytics: Analytics,
    scope: CoroutineScope = rememberCoroutineScope(),
): AnalyticsMiddleware = remember {
    AnalyticsMiddleware(scope, finishEvent, errorEvent, token, errors, analytics)
}
