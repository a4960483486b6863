package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature

/**
 * Holds one ChartFeature store (from Koin) for as long as the screen's view model lives: initialised on
 * creation, disposed when cleared.
 */
class ChartViewModel(val store: ChartFeature) : ViewModel() {

    init {
        store.init()
    }

    /** The chart store the screen's chart widget shows. */
    fun chartState(): ChartFeature = store

    override fun onCleared() {
        store.dispose()
    }
}
