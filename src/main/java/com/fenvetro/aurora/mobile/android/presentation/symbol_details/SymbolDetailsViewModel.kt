/*
 * Picks, once at creation, which trading screen to open and emits that choice as a one-time
 * effect. The first values of two config flags are combined into an event, and first() then stops
 * collecting, so later flag changes send nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.symbol_details

import androidx.lifecycle.viewModelScope
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SymbolDetailsViewModel(
    private val appConfigRepo: AppConfigRepo
) : ScreenViewModel<Nothing>() {

    init {
        // Runs in viewModelScope, so the lookup is cancelled if the view model is cleared before
        // both flags emit.
        viewModelScope.launch {
            // The old trading screen is opened only when both flags are off
            val result = combine(
                appConfigRepo.tradingScreenFlag().get(),
                appConfigRepo.tradingScreenOverrideFlag().get(),
                transform = { showOldScreen, showOldTradingScreen ->
                    if (!(showOldScreen as Boolean) && !(showOldTradingScreen as Boolean)) {
                        SymbolDetailsEvent.OpenOldTradingScreen
                    } else {
                        // Reached when either flag is true, for example first flag true and second
                        // false.
                        SymbolDetailsEvent.OpenTradingScreen
                    }
                }
            ).first()
            sendEffect(result)
        }
    }

    sealed interface SymbolDetailsEvent {

        data object OpenTradingScreen : SymbolDetailsEvent
        data object OpenOldTradingScreen : SymbolDetailsEvent
    }
}
