/*
 * Backs a debug screen by mirroring feature flags from two config repositories, plus connection
 * state, the selected environment and a push token, into one immutable Data state. Each source
 * gets its own coroutine, started in init, that copies the latest value into state. Inputs pass
 * through reduce, which flips stored flags, sends navigation values or emits one-shot effects.
 * Flags are never written to Data directly: changes reach state only through the init collectors.
 * A run of quick taps on a counter turns debug mode on when it is available.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import app.core.ConnectionStateAware
import app.core.LoggerFactory
import app.core.SharedConfigRepo
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.Effects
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
    private val connection: ConnectionStateAware,
    private val pushToken: PushTokenInteractor,
) : StateViewModel<DebugViewModel.Data>(DebugViewModel.Data()) {

    companion object {
        /**
         * The counter must exceed this value. Taps 1 to 8 each see counters 0 to 7 and add one.
         * Tap 9 then sees 8, and 8 > 7 turns debug mode on.
         */
        private const val MAX_DEBUG_COUNTER = 7
    }

    private val logger: Logger = LoggerFactory.createLogger("dbgvm")

    /**
     * Carries one-off effects apart from Data, and they are exposed to observers only as the flow
     * in effects.
     */
    private val effectChannel = Effects()
    /**
     * Holds the single pending counter reset, so that the next tap can cancel it before starting a
     * new one.
     */
    private var debugCounterResetJob: Job? = null

    /**
     * Every Input sent here is handled by reduce.
     */
    val onAction = input(::reduce)

    val effects
        get() = effectChannel.flow()

    init {
        // Each source runs in its own coroutine, so flags update independently and in no fixed
        // order. collectLatest drops unfinished work for a value once a newer one arrives.
        launchInScope {
            appConfig.observeDebugModeAvailable()
                .collectLatest { enabled -> updateValue { it.copy(isDebugModeAvailable = enabled) } }
        }

        // get() yields untyped values, hence the Boolean cast. A non-Boolean value would throw
        // ClassCastException inside this coroutine and end its collection.
        launchInScope {
            appConfig.debugModeEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isDebugModeEnabled = enabled as Boolean) } }
        }

        launchInScope {
            appConfig.webLoginEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isWebViewLoginEnabled = enabled as Boolean) } }
        }

        launchInScope {
            appConfig.homeScreenEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isHomeScreenEnabled = enabled as Boolean) } }
        }

        launchInScope {
            appConfig.envSelectorEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isEnvSelectorEnabled = enabled as Boolean) } }
        }

        launchInScope {
            appConfig.simplifiedLoginEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isSimplifiedLoginEnabled = enabled as Boolean) } }
        }

        launchInScope {
            appConfig.tradingViewChartsEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isTradingViewChartsEnabled = enabled as Boolean) } }
        }

        launchInScope {
            appConfig.dxchartsEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isDXchartsEnabled = enabled as Boolean) } }
        }

        launchInScope {
            appConfig.instrumentInfoEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isInstrumentInfoEnabled = enabled as Boolean) } }
        }

        // The sharedConfig flows already emit Boolean, so no cast is needed.
        launchInScope {
            sharedConfig.getDXchartsPositionIndicators()
                .collectLatest { enabled -> updateValue { it.copy(isDXchartsPositionIndicatorsFeatureEnabled = enabled) } }
        }

        launchInScope {
            sharedConfig.getDXchartsOrderIndicators()
                .collectLatest { enabled -> updateValue { it.copy(isDXchartsOrderIndicatorsFeatureEnabled = enabled) } }
        }

        launchInScope {
            appConfig.tradingViewLayoutSavingEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isTradingViewLayoutSavingEnabled = enabled as Boolean) } }
        }

        launchInScope {
            sharedConfig.getTradingViewPositionIndicators()
                .collectLatest { enabled -> updateValue { it.copy(isTradingViewPositionIndicatorsFeatureEnabled = enabled) } }
        }

        launchInScope {
            sharedConfig.getTradingViewOrderIndicators()
                .collectLatest { enabled -> updateValue { it.copy(isTradingViewOrderIndicatorsFeatureEnabled = enabled) } }
        }

        launchInScope {
            appConfig.signupEnabled()
                .get()
                .collectLatest { enabled -> updateValue { it.copy(isSignupScreenEnabled = enabled as Boolean) } }
        }

        // connectionState stays null in Data until this flow first emits.
        launchInScope {
            connection.flow
                .collectLatest { state -> updateValue { it.copy(connectionState = state) } }
        }

        // The debug-mode flag is combined only as a trigger. Its value is discarded, but each
        // change re-emits the current environment. Nothing is emitted until both flows have
        // produced a value.
        launchInScope {
            combine(
                appConfig.debugModeEnabled().get(),
                env.observeSelected(),
            ) { _, selected -> selected }
                .collectLatest { selectedEnv ->
                    updateValue { it.copy(selectedEnv = Data.SelectedEnv(selectedEnv.env.name, selectedEnv.api)) }
                }
        }

        // The token is fetched once per view model. If it fails with
        // UnableToFetchPushTokenException, the failure is only logged and pushToken stays null.
        // Other exceptions are not caught here.
        launchInScope {
            try {
                val token = pushToken.getPushToken()
                updateValue { it.copy(pushToken = token) }
            } catch (e: PushTokenInteractor.UnableToFetchPushTokenException) {
                logger.debug("Couldn't fetch push token", e)
            }
        }
    }

    /**
     * Returns whatever the chosen branch evaluates to. Most branches exist only for their side
     * effects.
     */
    private suspend fun reduce(input: Input) = when (input) {
        // The copy effect is sent only once a token has been stored. Before that, or after a
        // failed fetch, the input does nothing.
        Input.CopyPushToken -> getState().value.pushToken?.let { token ->
            effectChannel.send(Effect.CopyPushTokenToClipboard(token))
        }
        Input.DebugCounterClick -> {
            // Cancelling first restarts the 700 ms window on every tap, so only a pause longer
            // than that resets the count to 0.
            debugCounterResetJob?.cancel()
            // The tap counter drops back to zero unless the next tap comes within 700 ms
            debugCounterResetJob = launchInScope {
                delay(700)
                updateValue { it.copy(debugCounter = 0) }
            }

            last {
                // The reset job was launched before this check, so a tap that enables debug mode
                // leaves the counter in place until the delay ends. If debug mode is unavailable,
                // the counter keeps growing past 8 for as long as taps keep coming.
                if (it.debugCounter > MAX_DEBUG_COUNTER && it.isDebugModeAvailable) {
                    appConfig.debugModeEnabled().set(true)
                } else {
                    updateValue { it.copy(debugCounter = it.debugCounter + 1) }
                }
            }
        }
        // Flips the stored value. Data picks up the change through the dxchartsEnabled collector
        // in init.
        Input.SwitchDXchartsEnabled -> appConfig.dxchartsEnabled().edit { !(it as Boolean) }
        Input.SwitchEnvSelector -> appConfig.envSelectorEnabled().edit { !(it as Boolean) }
        Input.SwitchSimplifiedLogin -> appConfig.simplifiedLoginEnabled().edit { !(it as Boolean) }
        Input.SwitchTradingViewCharts -> appConfig.tradingViewChartsEnabled().edit { !(it as Boolean) }
        Input.SwitchTradingViewLayoutSaving -> appConfig.tradingViewLayoutSavingEnabled().edit { !(it as Boolean) }
        // These four toggle flags in sharedConfig, and the matching init collectors update Data.
        Input.SwitchTradingViewPositionIndicators -> sharedConfig.toggleTradingViewPositionIndicators()
        Input.SwitchTradingViewOrderIndicators -> sharedConfig.toggleTradingViewOrderIndicators()
        Input.SwitchDXchartsPositionIndicators -> sharedConfig.toggleDXchartsPositionIndicators()
        Input.SwitchDXchartsOrderIndicators -> sharedConfig.toggleDXchartsOrderIndicators()
        Input.SwitchSignup -> appConfig.signupEnabled().edit { !(it as Boolean) }
        Input.SwitchInstrumentInfoEnabled -> appConfig.instrumentInfoEnabled().edit { !(it as Boolean) }
        // Flips the stored flag before sending navigation, so the edit has been issued by the time
        // the navigation value goes out.
        Input.SwitchWebLogin -> {
            appConfig.webLoginEnabled().edit { !(it as Boolean) }
            sendValue(Navigation.SwitchWebLogin)
        }
        // Server selection and adding a server only navigate and leave state unchanged.
        Input.SelectServer -> sendValue(Navigation.SelectServer)
        Input.AddServer -> sendValue(Navigation.AddServer)
        // Flips the home screen flag, which reaches isHomeScreenEnabled through its collector.
        Input.NewHomeScreenActive -> appConfig.homeScreenEnabled().edit { !(it as Boolean) }
    }

    /**
     * Navigation values sent through sendValue by reduce.
     */
    sealed interface Navigation {
        data object SelectServer : Navigation
        data object AddServer : Navigation
        data object SwitchWebLogin : Navigation
    }

    /**
     * One-shot effects sent through effectChannel. Currently the only one carries the token to
     * copy.
     */
    sealed interface Effect {
        data class CopyPushTokenToClipboard(val token: String) : Effect
    }

    /**
     * User actions from the screen. Each one is handled by exactly one branch of reduce.
     */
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
     * Screen state. All flags start false, and the nullable fields start null, until their sources
     * emit. debugCounter is changed only by the tap handling in reduce.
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
        /**
         * Built by the combine collector from the selected environment's name and its api value.
         */
        data class SelectedEnv(
            val serverName: String,
            val apiVersion: Int,
        )
    }
}
