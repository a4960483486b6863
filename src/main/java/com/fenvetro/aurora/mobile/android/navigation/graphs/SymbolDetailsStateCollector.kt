/*
 * Turns each view model event into a navigation call. Every branch builds a route for the symbol
 * given at construction, navigates to it, and pops the back stack up to and including this
 * symbol's details route. As a result, pressing back from the opened screen skips the destination
 * that emitted the event.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.symbol_details.SymbolDetailsViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the screen requested by a [SymbolDetailsViewModel] event and removes the
 * symbol details destination from the back stack.
 */
class SymbolDetailsStateCollector(
    private val symbol: String,
    private val controller: NavController
) : FlowCollector<SymbolDetailsViewModel.SymbolDetailsEvent> {

    override suspend fun emit(value: SymbolDetailsViewModel.SymbolDetailsEvent) {
        when (value) {
            // Opens the trading screen that hosts TradingScreenFlowCoordinator.
            SymbolDetailsViewModel.SymbolDetailsEvent.OpenTradingScreen       -> {
                controller.navigate(Routes.SymbolDetails.TradingScreen.symbolRoute(symbol).route()) {
                    navigateWithPopUp(symbol)
                }
            }
            // Opens the Trading route, which hosts TradingCoordinator.
            SymbolDetailsViewModel.SymbolDetailsEvent.OpenOldTradingScreen    -> {
                controller.navigate(Routes.SymbolDetails.Trading.symbolRoute(symbol).route()) {
                    navigateWithPopUp(symbol)
                }
            }
        }
    }

    /**
     * Setting inclusive removes the matching symbol details entry itself, not just the entries
     * above it.
     */
    private fun NavOptionsBuilder.navigateWithPopUp(symbol: String) {
        popUpTo(Routes.SymbolDetails.popUpRoute(symbol).route()) { inclusive = true }
    }
}
