/*
 * Renders the accounts section from an AccountsStore by collecting its state and crossfading
 * between a loading placeholder and the account content, which sends user intents back through
 * store.accept. Alongside rendering, it maps the same state into loading or data phases and maps
 * AccountsError labels into analytics errors. Both flows go to rememberAnalyticsMiddleware, which
 * builds load and loading-failure events from durations and attempt numbers. AccountsNotice labels
 * become notifications while the composable stays in composition.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.AccountCardLoadEvent
import app.core.AccountCardLoadingEvent
import app.core.Analytics
import app.core.StringRes
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.common.chart.shared.AnalyticsMiddleware
import com.fenvetro.aurora.mobile.common.chart.shared.rememberAnalyticsMiddleware
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsError
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsNotice
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject

@Composable
fun AccountsWidget(
    store: AccountsStore,
    modifier: Modifier = Modifier,
    notifier: Notifier = koinInject(),
    analytics: Analytics = koinInject(),
) {
    val state by store.stateFlow.collectAsState()

    // isPrimaryButtonHidden is the loading flag here, as in the crossfade below, so true gives
    // Loading and false gives Data.
    val stateFlow: Flow<AnalyticsMiddleware.State> = store.stateFlow.map {
        when {
            it.isPrimaryButtonHidden -> AnalyticsMiddleware.State.Loading
            else -> AnalyticsMiddleware.State.Data
        }
    }

    // Only error labels pass this filter, so notice labels never reach analytics and are handled
    // by the effect below.
    val errorFlow: Flow<AnalyticsMiddleware.Error> = store.labels
        .filterIsInstance<AccountsError>()
        .map(::convertEvent)

    rememberAnalyticsMiddleware(
        { AccountCardLoadEvent(it.inWholeMilliseconds) },
        { time, e, attempt -> AccountCardLoadingEvent(time.inWholeMilliseconds, e, attempt) },
        stateFlow,
        errorFlow,
        analytics
    )

    // Shows a notification for every accounts notice label
    LaunchedEffect(store) {
        // Keying the effect on store restarts this collection when a different store instance is
        // passed in.
        store.labels.filterIsInstance<AccountsNotice>().collect {
            when (it) {
                is AccountsNotice.Info -> notifier.info(StringRes.accountsInfo)
                is AccountsNotice.Warning -> notifier.info(StringRes.accountsWarning)
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The crossfade is keyed on the boolean alone, so it animates only when the loading flag
        // flips, not on every state change.
        Crossfade(
            state.isPrimaryButtonHidden,
            label = "accounts_widget_isLoading_crossfade"
        ) { isLoading ->
            when {
                isLoading -> ContentLoading()
                else -> ContentData(state) { intent -> store.accept(intent) }

            }
        }
    }
}

/**
 * Both error kinds map the same way, copying the throwable and the attempt number into the
 * analytics error.
 */
private fun convertEvent(e: AccountsError): AnalyticsMiddleware.Error = when (e) {
    is AccountsError.Network -> AnalyticsMiddleware.Error(e.throwable, e.attemptNumber)

    is AccountsError.NoAccountsAvailable -> AnalyticsMiddleware.Error(e.throwable, e.attemptNumber)
}
