/*
 * Connects instrument search to the add-instrument model. Toggling an instrument adds or removes
 * it there and posts its symbol on the event bus. applyChanges empties the inherited selection and
 * then hands the commit to the model.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add

import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.BaseSearchInstrumentExchange
import com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search.SearchInstrumentModel
import q.AddInstrumentExchange
import q.AddInstrumentModel
import q.EventBus
import q.InstrumentToggled
import q.QObservable

internal class AddInstrumentExchangeImpl(
    watchListContent: QObservable<*>,
    searchInstrumentModel: SearchInstrumentModel,
    private val addInstrumentModel: AddInstrumentModel
) : BaseSearchInstrumentExchange(
    watchListContent,
    searchInstrumentModel,
    true,
    {},
    { instrument, isChecked ->
        if (isChecked) {
            addInstrumentModel.addInstrument(instrument)
        } else {
            addInstrumentModel.removeInstrument(instrument)
        }
        // Posted for both adding and removing, after the model call.
        EventBus.instance().post(InstrumentToggled(instrument.symbol()))
    }
), AddInstrumentExchange {

    override val content = addInstrumentModel.content()

    override fun applyChanges() = run {
        // The selection is cleared at once, before the returned commit is subscribed, so it is
        // empty whatever the commit's outcome.
        selectedInstruments.clear()
        addInstrumentModel.applyChanges()
    }
}
