package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract

/**
 * Holds one BuySellContract store (from Koin) for as long as the screen's view model lives: initialised on
 * creation, disposed when cleared.
 */
class BuySellViewModel(val store: BuySellContract) : ViewModel() {

    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
