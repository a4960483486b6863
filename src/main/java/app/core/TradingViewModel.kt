/*
 * Ties a TradingStore to the ViewModel's lifecycle: init runs on creation, and dispose runs when
 * the ViewModel is cleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore

internal class TradingViewModel(val store: TradingStore) : ViewModel() {
	
    init {
		store.init()
	}
	
    override fun onCleared() {
        store.dispose()
	}
}
