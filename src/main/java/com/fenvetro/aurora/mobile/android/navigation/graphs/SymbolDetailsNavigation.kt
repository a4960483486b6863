/*
 * Registers the symbol details destinations on the graph. The base destination draws nothing: it
 * collects its view model's events and hands them to SymbolDetailsStateCollector, which navigates
 * away. The two trading destinations host fragments through AndroidFragment and pass the route's
 * symbol under the "symbol" key. Each trading destination tracks its lifecycle owner's state in
 * remembered state that an observer keeps current, and isActive decides from that state whether
 * the fragment is composed. The instrument info destination shows a composable widget that
 * navigates up on back press.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.presentation.instrumentinfo.InstrumentInfoWidget
import com.fenvetro.aurora.mobile.android.presentation.symbol_details.SymbolDetailsViewModel
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Adds the symbol details destinations to this [NavGraphBuilder].
 */
fun NavGraphBuilder.symbolDetailsNavigation(
    navController: NavController,
    fragmentModifier: Modifier = Modifier.fillMaxSize()
) {
    composable(
        Routes.SymbolDetails
    ) {
        // Called inside a navigation destination, hiltViewModel scopes the view model to this
        // back-stack entry.
        val viewModel: SymbolDetailsViewModel = hiltViewModel()
        // The symbol is handed to the collector, which uses it both to build the next route and to
        // pop this symbol's details entry.
        val symbol = Routes.SymbolDetails.symbolArg(it.arguments)
        // Keyed on the view model so collection restarts only if a different view model is handed
        // out; leaving composition cancels it.
        LaunchedEffect(viewModel) {
            // Only SymbolDetailsEvent items reach the collector, and any other items are dropped.
            // Each handled event pops this destination, so in practice the collection ends after
            // the first navigation.
            viewModel.receiveAsFlow().filterIsInstance<SymbolDetailsViewModel.SymbolDetailsEvent>().collect(
                SymbolDetailsStateCollector(symbol, navController)
            )
        }
    }
    composable(
        Routes.SymbolDetails.TradingScreen
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val lifecycleState: MutableState<Lifecycle.State> =
            remember(lifecycleOwner) { mutableStateOf(lifecycleOwner.lifecycle.currentState) }
        // The flag starts as true only when the state is exactly STARTED at first composition. If
        // the state is RESUMED, the flag stays false until an observer callback sees STARTED.
        val hasStartedState: MutableState<Boolean> =
            remember(lifecycleOwner) { mutableStateOf(lifecycleOwner.lifecycle.currentState == Lifecycle.State.STARTED) }
        DisposableEffect(lifecycleOwner) {
            // Each callback reads the lifecycle's current state rather than the event itself. The
            // flag latches to true and is never reset while it is remembered.
            val observer = LifecycleEventObserver { _, _ ->
                lifecycleState.value = lifecycleOwner.lifecycle.currentState
                if (lifecycleState.value == Lifecycle.State.STARTED) {
                    hasStartedState.value = true
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops a departed composition from writing to its
            // stale state holders.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        val symbol = Routes.SymbolDetails.TradingScreen.symbolArg(it.arguments)
        // For example, an entry created in CREATED with the flag false shows nothing. After
        // STARTED the fragment appears, and it stays when the entry drops back to CREATED.
        // DESTROYED removes it.
        if (lifecycleState.value.isActive(hasStartedState.value)) {
            AndroidFragment<TradingScreenFlowCoordinator>(
                arguments = bundleOf("symbol" to symbol),
                modifier = fragmentModifier
            )
        }
    }
    // Follows the same lifecycle gating as the trading screen destination but hosts
    // TradingCoordinator.
    composable(
        Routes.SymbolDetails.Trading
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val lifecycleState: MutableState<Lifecycle.State> =
            remember(lifecycleOwner) { mutableStateOf(lifecycleOwner.lifecycle.currentState) }
        val hasStartedState: MutableState<Boolean> =
            remember(lifecycleOwner) { mutableStateOf(lifecycleOwner.lifecycle.currentState == Lifecycle.State.STARTED) }
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, _ ->
                lifecycleState.value = lifecycleOwner.lifecycle.currentState
                if (lifecycleState.value == Lifecycle.State.STARTED) {
                    hasStartedState.value = true
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        val symbol = Routes.SymbolDetails.Trading.symbolArg(it.arguments)
        if (lifecycleState.value.isActive(hasStartedState.value)) {
            AndroidFragment<TradingCoordinator>(
                arguments = bundleOf("symbol" to symbol),
                modifier = fragmentModifier
            )
        }
    }
    composable(
        Routes.SymbolDetails.InstrumentInfo
    ) {
        // The exchange argument may be null and is passed to the widget as an empty string.
        val (symbol, exchange) = Routes.SymbolDetails.InstrumentInfo.run { symbolArg(it.arguments) to exchangeArg(it.arguments) }
        InstrumentInfoWidget(
            symbol = symbol,
            instrumentName = exchange.orEmpty(),
            onBackPress = { navController.navigateUp() }
        )
    }
}

/**
 * Returns `true` if content under specified [Lifecycle.State] is active; `false`
 * otherwise.
 *
 * @param[hasStartedState] `true` if the lifecycle owner has reached
 * [Lifecycle.State.STARTED] state; `false` otherwise.
 */
private fun Lifecycle.State.isActive(hasStartedState: Boolean): Boolean =
    when (this) {
        // CREATED keeps content that has already been shown, for example when another destination
        // covers this entry. It never creates content before the first start.
        Lifecycle.State.CREATED   -> hasStartedState
        Lifecycle.State.DESTROYED -> false
        Lifecycle.State.INITIALIZED -> false
        Lifecycle.State.RESUMED -> true
        Lifecycle.State.STARTED -> true
    }
