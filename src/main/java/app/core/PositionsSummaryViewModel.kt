package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract

/**
 * Holds one PositionsSummaryContract store (from Koin) for as long as the screen's view model lives: initialised on
 * creation, disposed when cleared.
 */
class PositionsSummaryViewModel(val store: PositionsSummaryContract) : ViewModel() {

    init {
        store.init()
    }

    override fun onCleared() {
        store.dispose()
    }
}
