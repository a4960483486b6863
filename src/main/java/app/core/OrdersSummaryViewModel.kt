/*
 * Ties the store's lifetime to the ViewModel, initialising it on creation and disposing it when
 * the ViewModel is cleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract

class OrdersSummaryViewModel(
    val store: OrdersSummaryContract
) : ViewModel() {

    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
