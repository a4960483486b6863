package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState
import io.reactivex.Observable

/**
 * What the instrument search screen reads (rows, screen state, its toolbar's search) and the row
 * taps and checks it reports.
 */
interface InstrumentExchange {
    val items: Observable<List<SearchInstrumentItemState>>

    val searchToolbarExchange: SearchExchange

    val state: Observable<SearchInstrumentState>

    fun onItemClicked(item: SearchInstrumentItemState)

    fun onInstrumentChecked(item: SearchInstrumentItemState, checked: Boolean)
}
