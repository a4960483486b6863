package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

/**
 * What the instrument search screen shows: nothing searched yet, waiting, the results, or no
 * match.
 */
sealed class SearchInstrumentState {
    object Initial : SearchInstrumentState()

    object Progress : SearchInstrumentState()

    object Done : SearchInstrumentState()

    object Failure : SearchInstrumentState()
}
