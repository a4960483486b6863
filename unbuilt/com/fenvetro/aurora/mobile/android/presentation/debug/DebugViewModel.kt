package com.fenvetro.aurora.mobile.android.presentation.debug

import core.ConnectionRepo
import app.core.LoggerFactory
import app.core.SharedConfigRepo
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.effectsChannel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.log.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class DebugViewModel(
    private val env: EnvInteractor,
    private val appConfig: AppConfigRepo,
    private val sharedConfig: SharedConfigRepo,
    private val connection: ConnectionRepo,
    private val pushToken: PushTokenInteractor,
) : StateViewModel<Data>(Data()) {

    companion object {
        /**
         * Threshold the tap counter must exceed before debug mode can be switched on.
         */
        private const val MAX_DEBUG_COUNTER = 7
    }

    private val logger: Logger = LoggerFactory.getLogger("dbgvm")

    private val effectChannel = effectsChannel<Effect>()
    private var debugCounterResetJob: Job? = null

    /**
     * Each Input is routed through reduce.
     */
    val onAction = input(::reduce)

    val effects
        get() = effectChannel.flow()

    init {
        // Each source gets its own coroutine so one slow or silent flow never blocks the others;
        // until a flow emits, its field keeps the false or null default from Data.
        launch {
            appConfig.observeDebugModeAvailable()
                .collectLatest { enabled -> updateState { copy(isDebugModeAvailable = enabled) } }
        }

        launch {
            appConfig.debugModeEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isDebugModeEnabled = enabled) } }
        }

        launch {
            appConfig.webLoginEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isWebViewLoginEnabled = enabled) } }
        }

        launch {
            appConfig.homeScreenEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isHomeScreenEnabled = enabled) } }
        }

        launch {
            appConfig.envSelectorEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isEnvSelectorEnabled = enabled) } }
        }

        launch {
            appConfig.simplifiedLoginEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isSimplifiedLoginEnabled = enabled) } }
        }

        launch {
            appConfig.tradingViewChartsEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isTradingViewChartsEnabled = enabled) } }
        }

        launch {
            appConfig.dxchartsEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isDXchartsEnabled = enabled) } }
        }

        launch {
            appConfig.instrumentInfoEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isInstrumentInfoEnabled = enabled) } }
        }

        // Shared-config flags are observed directly, unlike appConfig ones, which are read through
        // get().
        launch {
            sharedConfig.observeDXchartsPositionIndicators()
                .collectLatest { enabled -> updateState { copy(isDXchartsPositionIndicatorsFeatureEnabled = enabled) } }
        }

        launch {
            sharedConfig.observeDXchartsOrderIndicators()
                .collectLatest { enabled -> updateState { copy(isDXchartsOrderIndicatorsFeatureEnabled = enabled) } }
        }

        launch {
            appConfig.tradingViewLayoutSavingEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isTradingViewLayoutSavingEnabled = enabled) } }
        }

        launch {
            sharedConfig.observeTradingViewPositionIndicators()
                .collectLatest { enabled -> updateState { copy(isTradingViewPositionIndicatorsFeatureEnabled = enabled) } }
        }

        launch {
            sharedConfig.observeTradingViewOrderIndicators()
                .collectLatest { enabled -> updateState { copy(isTradingViewOrderIndicatorsFeatureEnabled = enabled) } }
        }

        launch {
            appConfig.signupEnabled()
                .get()
                .collectLatest { enabled -> updateState { copy(isSignupScreenEnabled = enabled) } }
        }

        launch {
            connection.connectionState()
                .collectLatest { state -> updateState { copy(connectionState = state) } }
        }

        launch {
            // The debug-mode flag's value is discarded; combining with it re-emits the selected
            // env whenever debug mode toggles, not only when the env changes.
            combine(
                appConfig.debugModeEnabled().get(),
                env.observeSelected(),
            ) { _, selected -> selected }
                .collectLatest { selectedEnv ->
                    updateState { copy(selectedEnv = selectedEnv) }
                }
        }

        launch {
            // A failed fetch is only logged, so pushToken stays null and CopyPushToken then sends
            // no effect.
            try {
                val token = pushToken.getPushToken()
                updateState { copy(pushToken = token) }
            } catch (e: PushTokenInteractor.UnableToFetchPushTokenException) {
                logger.d("Couldn't fetch push token", e)
            }
        }
    }

    private suspend fun reduce(input: Input) = when (input) {
        // With no token yet, nothing is sent to the clipboard.
        Input.CopyPushToken -> state.value.pushToken?.let { token ->
            effectChannel.send(Effect.CopyPushTokenToClipboard(token))
        }
        Input.DebugCounterClick -> {
            // Each tap cancels the pending reset and starts a fresh one, so only a pause after the
            // last tap clears the counter.
            debugCounterResetJob?.cancel()
            // The tap counter drops back to zero unless the next tap comes within 700 ms
            debugCounterResetJob = launch {
                delay(700)
                updateState { copy(debugCounter = 0) }
            }

            onEachState {
                // The check reads the counter before this tap adds to it, so a tap only enables
                // debug mode once earlier taps have pushed the counter above MAX_DEBUG_COUNTER (8
                // or more), and only when debug mode is available; such a tap does not increment.
                if (it.debugCounter > MAX_DEBUG_COUNTER && it.isDebugModeAvailable) {
                    appConfig.debugModeEnabled().set(true)
                } else {
                    updateState { copy(debugCounter = debugCounter + 1) }
                }
            }
        }
        // edit flips the stored value; the observers in init then push the new value into state.
        Input.SwitchDXchartsEnabled -> appConfig.dxchartsEnabled().edit { !it }
        Input.SwitchEnvSelector -> appConfig.envSelectorEnabled().edit { !it }
        Input.SwitchSimplifiedLogin -> appConfig.simplifiedLoginEnabled().edit { !it }
        Input.SwitchTradingViewCharts -> appConfig.tradingViewChartsEnabled().edit { !it }
        Input.SwitchTradingViewLayoutSaving -> appConfig.tradingViewLayoutSavingEnabled().edit { !it }
        // Shared-config flags are flipped by the repo's toggle methods rather than by edit, so the
        // negation happens on that side.
        Input.SwitchTradingViewPositionIndicators -> sharedConfig.toggleTradingViewPositionIndicators()
        Input.SwitchTradingViewOrderIndicators -> sharedConfig.toggleTradingViewOrderIndicators()
        Input.SwitchDXchartsPositionIndicators -> sharedConfig.toggleDXchartsPositionIndicators()
        Input.SwitchDXchartsOrderIndicators -> sharedConfig.toggleDXchartsOrderIndicators()
        Input.SwitchSignup -> appConfig.signupEnabled().edit { !it }
        Input.SwitchInstrumentInfoEnabled -> appConfig.instrumentInfoEnabled().edit { !it }
        // The flag is flipped before navigating, so the next screen sees the updated value.
        Input.SwitchWebLogin -> {
            appConfig.webLoginEnabled().edit { !it }
            navigate(Navigation.SwitchWebLogin)
        }
        Input.SelectServer -> navigate(Navigation.SelectServer)
        Input.AddServer -> navigate(Navigation.AddServer)
        Input.NewHomeScreenActive -> appConfig.homeScreenEnabled().edit { !it }
    }

    /**
     * Destinations this screen can open; sent through navigate rather than the effect channel.
     */
    sealed interface Navigation {
        data object SelectServer : Navigation
        data object AddServer : Navigation
        data object SwitchWebLogin : Navigation
    }

    /**
     * One-off events for the UI that are not part of the persisted Data state.
     */
    sealed interface Effect {
        data class CopyPushTokenToClipboard(val token: String) : Effect
    }

    sealed interface Input {
        data object DebugCounterClick : Input
        data object SwitchWebLogin : Input
        data object SwitchEnvSelector : Input
        data object SwitchDXchartsEnabled : Input
        data object SwitchInstrumentInfoEnabled : Input
        data object SwitchSignup : Input
        data object SwitchSimplifiedLogin : Input
        data object SwitchTradingViewCharts : Input
        data object SwitchTradingViewPositionIndicators : Input
        data object SwitchTradingViewOrderIndicators : Input
        data object SwitchTradingViewLayoutSaving : Input
        data object SwitchDXchartsPositionIndicators : Input
        data object SwitchDXchartsOrderIndicators : Input
        data object SelectServer : Input
        data object AddServer : Input
        data object NewHomeScreenActive : Input
        data object CopyPushToken : Input
    }

    /**
     * Screen state; every flag starts false and nullable fields null until their source flow
     * emits.
     */
    data class Data(
        val isWebViewLoginEnabled: Boolean = false,
        val isDebugModeAvailable: Boolean = false,
        val isDebugModeEnabled: Boolean = false,
        val isHomeScreenEnabled: Boolean = false,
        val isEnvSelectorEnabled: Boolean = false,
        val isDXchartsEnabled: Boolean = false,
        val isInstrumentInfoEnabled: Boolean = false,
        val debugCounter: Int = 0,
        val selectedEnv: SelectedEnv? = null,
        val connectionState: ConnectionState? = null,
        val isSimplifiedLoginEnabled: Boolean = false,
        val isTradingViewChartsEnabled: Boolean = false,
        val isTradingViewPositionIndicatorsFeatureEnabled: Boolean = false,
        val isTradingViewOrderIndicatorsFeatureEnabled: Boolean = false,
        val isTradingViewLayoutSavingEnabled: Boolean = false,
        val isDXchartsPositionIndicatorsFeatureEnabled: Boolean = false,
        val isDXchartsOrderIndicatorsFeatureEnabled: Boolean = false,
        val isSignupScreenEnabled: Boolean = false,
        val pushToken: String? = null,
    ) {
        data class SelectedEnv(
            val serverName: String,
            val apiVersion: Int,
        )
    }
}
