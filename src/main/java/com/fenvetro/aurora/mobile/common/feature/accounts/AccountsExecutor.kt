/*
 * Runs the side effects for the accounts screen. It turns store actions and user intents into
 * reducer actions through dispatch, one-off labels through publish, and analytics events. A Load
 * action starts two long-lived coroutines. One combines accounts, metrics, display currencies and
 * the current account into metrics updates. The other streams primary buttons. Both retry network
 * failures after a fixed one-second pause and publish each attempt as an error label. Intent
 * handlers read the current state to decide whether to act, then track analytics and publish
 * navigation labels or call use cases.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppUrlType
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.ToggleMetricVisibilityAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.UpdateMetricsAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.UpdatePrimaryButtonsAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsIntent
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel.AccountsLabelEvent.ChangeAccount as ChangeAccountLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel.AccountsLabelEvent.OpenAccountDetails as OpenAccountDetailsLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel.AccountsLabelEvent.OpenCurrencySelector as OpenCurrencySelectorLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel.AccountsLabelEvent.OpenLink as OpenLinkLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State as AccountsState
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsError.Network as NetworkError
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsError.NoAccountsAvailable as NoAccountsAvailableError
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.model.AppUrl
import com.fenvetro.aurora.mobile.model.accounts.Account
import app.core.AccountCardSwitchAccountClickEvent
import app.core.AccountCardSwitchCurrencyClick
import app.core.Analytics
import app.core.AccountsUseCase
import app.core.GetAccountsMetricsBinding
import app.core.GetCurrentAccountBinding
import app.core.GetPrimaryButtonsUseCase
import app.core.LoggerFactory
import app.core.MetricVisibilityEvent
import app.core.OpenAccountDetailsClickEvent
import app.core.PrimaryButton
import app.core.PrimaryButtonClickEvent
import app.core.SetDisplayCurrencyContract
import app.core.ResolveUrlParamsUseCase
import app.core.RetryDelay
import app.core.GetDisplayCurrenciesUseCase
import app.core.NavigationLink
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import java.util.NoSuchElementException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

/**
 * mainContext becomes the context of scope, so every launched coroutine, and the dispatch and
 * publish calls inside it, run there; it defaults to Dispatchers.Main.
 */
internal class AccountsExecutor(
    mainContext: CoroutineContext = Dispatchers.Main,
    private val analytics: Analytics,

    private val getAccounts: AccountsUseCase,
    private val getAccountsMetrics: GetAccountsMetricsBinding,
    private val getCurrentAccount: GetCurrentAccountBinding,
    private val getDisplayCurrencies: GetDisplayCurrenciesUseCase,
    private val setDisplayCurrency: SetDisplayCurrencyContract,

    /** Primary Button UseCase's*/
    private val getPrimaryButtons: GetPrimaryButtonsUseCase,
    private val resolveUrlParamsUseCase: ResolveUrlParamsUseCase
) : CoroutineExecutor<
    AccountsIntent,
    ExecutorAction,
    AccountsState,
    AccountsAction,
    AccountsLabel
    >(mainContext) {

    // Used only by setDisplayCurrency, to log caught failures at debug level.
    private val logger: Logger = LoggerFactory.createLogger("AccountsExecutor")

    // Load starts the metrics stream and the primary button stream side by side; refresh affects
    // only the primary button request.
    override fun executeAction(action: ExecutorAction) = when (action) {
        is ExecutorAction.Load -> {
            loadData()
            loadPrimaryButton(action.refresh)
        }
    }

    override fun executeIntent(intent: AccountsIntent) {
        when (intent) {
            AccountsIntent.ChangeAccount -> changeAccount()
            is AccountsIntent.HandlePrimaryButtonClick -> handlePrimaryButtonClick()
            is AccountsIntent.SetDisplayCurrency -> {
                // With one argument this call resolves to the private suspend function below, not
                // to the injected contract, so it needs a coroutine.
                scope.launch { setDisplayCurrency(intent.symbol) }
            }
            AccountsIntent.OpenAccountDetails -> openAccountDetails()
            AccountsIntent.OpenCurrencySelector -> openCurrencySelector()
            is AccountsIntent.ToggleMetricVisibility -> toggleMetricVisibility()
        }
    }

    private fun toggleMetricVisibility() {
        dispatch(ToggleMetricVisibilityAction)

        // State is read after dispatch, so the event carries the visibility value that the reducer
        // has just set.
        analytics.track(event = MetricVisibilityEvent(isMetricVisible = state().isMetricVisible))
    }

    private fun handlePrimaryButtonClick() {
        // With no primary button in state, the click is ignored and nothing is tracked.
        val button = state().primaryButton ?: return
        analytics.track(
            event = PrimaryButtonClickEvent(
                title = button.name,
                value = button.url.url,
                type = button.url.type.toAnalyticsType()
            )
        )

        scope.launch {
            coroutineScope {
                // Both start as the button's own URL and are replaced only by a successful await.
                var lightUrl: AppUrl = button.url
                var darkUrl: AppUrl = button.url
                // Both async blocks start before either is awaited, so the light and dark theme
                // URLs resolve concurrently.
                val lightThemeDeferred = async { resolveUrlParams(button, false) }
                val darkThemeDeferred = async { resolveUrlParams(button, true) }
                try {
                    lightUrl = lightThemeDeferred.await()
                    darkUrl = darkThemeDeferred.await()
                } catch (ex: IOException) {
                    publish(OpenLinkErrorLabel(ex))
                }
                // This runs after the try as well as after the catch, and carries whatever URLs
                // were assigned by then.
                publish(
                    OpenLinkLabel(
                        NavigationLink(button.name, lightUrl),
                        NavigationLink(button.name, darkUrl)
                    )
                )
            }
        }
    }

    private fun loadData() {
        scope.launch {
            val ioRetryDelay = RetryDelay.constantMillis(1000L)
            val noAccountsRetryDelay = RetryDelay.constantMillis(1000L)
            // combine waits until all four flows have emitted once, then re-emits whenever any of
            // them emits, using the latest value from each.
            combine(
                flow = getAccounts(),
                flow2 = getAccountsMetrics(),
                flow3 = getDisplayCurrencies(),
                flow4 = getCurrentAccount()
            ) { accounts, metrics, currencies, current ->
                val isHidden = accounts.all { it.positionType == Account.PositionType.NetBased }
                // getValue throws NoSuchElementException when the current account's id has no
                // entry in metrics or currencies; the second retryWhen below handles that.
                UpdateMetricsAction(
                    account = current,
                    netBasedOnly = isHidden,
                    metrics = metrics.getValue(current.id),
                    currencies = currencies.getValue(current.id)
                )
            }.retryWhen { cause, attempt ->
                // Network failures are retried after a fixed pause, reporting every attempt
                if (cause is IOException && attempt < Long.MAX_VALUE) {
                    // attempt counts from 0, and the Long.MAX_VALUE check does not cap retries in
                    // practice; causes that are not IO return false and pass on to the next
                    // retryWhen.
                    val delayMillis = ioRetryDelay.nextDelay(attempt, cause)
                    publish(NetworkError(cause, attempt))
                    delay(delayMillis)
                    true
                } else {
                    false
                }
            }.retryWhen { cause, attempt ->
                if (cause is NoSuchElementException && attempt < Long.MAX_VALUE) {
                    val delayMillis = noAccountsRetryDelay.nextDelay(attempt, cause)
                    publish(NoAccountsAvailableError(cause, attempt))
                    delay(delayMillis)
                    true
                } else {
                    false
                }
            }.collect(this@AccountsExecutor::dispatch)
        }
    }

    private fun loadPrimaryButton(refresh: Boolean) {
        scope.launch {
            val ioRetryDelay = RetryDelay.constantMillis(1000L)
            // Each value the use case emits becomes an UpdatePrimaryButtonsAction. Only
            // IOException is retried, with the same one-second pause and the same NetworkError
            // label as the metrics stream.
            getPrimaryButtons.getPrimaryButtons(refresh).map(::UpdatePrimaryButtonsAction).retryWhen { cause, attempt ->
                if (cause is IOException && attempt < Long.MAX_VALUE) {
                    val delayMillis = ioRetryDelay.nextDelay(attempt, cause)
                    publish(NetworkError(cause, attempt))
                    delay(delayMillis)
                    true
                } else {
                    false
                }
            }.collect(this@AccountsExecutor::dispatch)
        }
    }

    private fun openAccountDetails() {
        // Details open only for a current account whose cash type is Cash. Otherwise the intent is
        // dropped and no analytics event is sent.
        val account = state().currentAccount?.takeIf { it.cashType == Account.CashType.Cash }
        if (account != null) {
            analytics.track(OpenAccountDetailsClickEvent)
            publish(OpenAccountDetailsLabel(account.accountId))
        }
    }

    private fun openCurrencySelector() {
        analytics.track(AccountCardSwitchCurrencyClick.INSTANCE)
        publish(OpenCurrencySelectorLabel)
    }

    private fun changeAccount() {
        analytics.track(AccountCardSwitchAccountClickEvent.INSTANCE)
        publish(ChangeAccountLabel)
    }

    // Only the link string comes from the use case; type and params are copied from the button's
    // original AppUrl.
    private suspend fun resolveUrlParams(button: PrimaryButton, darkTheme: Boolean): AppUrl {
        return resolveUrlParamsUseCase(darkTheme, button.url)
            .let { link -> AppUrl(link, button.url.type, button.url.params) }
    }

    private suspend fun setDisplayCurrency(symbol: String) {
        try {
            // If the current-account flow completes without emitting, the method returns silently
            // and publishes no notice.
            val account = getCurrentAccount().firstOrNull() ?: return
            // With two arguments this resolves to the injected contract's invoke rather than to
            // this one-parameter function.
            setDisplayCurrency(account.id, symbol)
        } catch (e: IOException) {
            logger.debug("setDisplayCurrency error occurred", e)
            publish(AccountsNotice.Info)
        } catch (e: NoSuchElementException) {
            logger.debug("setDisplayCurrency error occurred", e)
            publish(AccountsNotice.Warning)
        }
    }

    companion object {
        /**
         * Maps each URL type one-to-one. The when is used as an expression and must be exhaustive,
         * so any new AppUrl.Type needs a branch here.
         */
        private fun AppUrl.Type.toAnalyticsType(): AnalyticsAppUrlType {
            return when (this) {
                AppUrl.Type.IN_APP -> AnalyticsAppUrlType.IN_APP
                AppUrl.Type.INTERNAL_WEB -> AnalyticsAppUrlType.INTERNAL_WEB
                AppUrl.Type.EXTERNAL_WEB -> AnalyticsAppUrlType.EXTERNAL_WEB
            }
        }
    }
}
