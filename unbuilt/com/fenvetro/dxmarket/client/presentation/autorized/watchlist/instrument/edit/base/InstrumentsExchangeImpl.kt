/*
 * Holds an editable copy of a watchlist's instruments and the set the user has checked, and turns
 * them into EditWatchlistItem lists for the view. instrumentsStream combines the model's content
 * with instrumentsSubject, which emits the same mutable instruments list again after every check
 * or move. applyChanges sends the symbols of the unchecked instruments to onApplyChanges, and each
 * user action also calls a matching eventsLogger callback.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base

import com.fenvetro.dxmarket.client.data.transport.base.InstrumentData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import q.EditWatchlistItem

class InstrumentsExchangeImpl(
    watchlistContent: Observable<List<InstrumentData>>,
    private val eventsLogger: EditWatchlistPresenter.EventsLogger,
    private val onOpenAddInstrumentsClick: () -> Unit,
    private val onApplyChanges: (List<String>) -> Unit,
) : EditWatchlistPresenter {

    private val selectedInstruments = hashSetOf<InstrumentData>()

    private val instruments: MutableList<InstrumentData> = mutableListOf()

    /**
     * Every emission is this same list object, so modified in the combiner is always instruments
     * itself.
     */
    private val instrumentsSubject = BehaviorSubject.createDefault(instruments)

    override val instrumentsStream = Observable.combineLatest(watchlistContent, instrumentsSubject) { content, modified ->
        if (content.size != modified.size) {
            instruments.clear()
            instruments.addAll(content)
        }
        instruments.asSequence().map { it.toWatchlistItem() }.toList()
    }

    override fun onAddInstrumentsClick() {
        onOpenAddInstrumentsClick()
        eventsLogger.openAddInstruments()
    }

    override fun applyChanges() {
        val symbols = collectSymbolsToApply()
        onApplyChanges(symbols)
    }

    override fun onInstrumentChecked(position: Int, checked: Boolean) {
        val instrument = instruments[position]
        if (checked) {
            selectedInstruments.add(instrument)
            // The logged name comes from the first list instrumentsStream emits, at the same
            // position.
            eventsLogger.instrumentSelected(instrumentsStream.blockingFirst()[position].name)
        } else {
            selectedInstruments.remove(instrument)
            eventsLogger.instrumentDeselected(instrumentsStream.blockingFirst()[position].name)
        }
        instrumentsSubject.onNext(instruments)
    }

    override fun onInstrumentMoved(fromPosition: Int, toPosition: Int) {
        // Example: with [A,B,C], moving 0 to 2 gives [B,C,A], and the same list is emitted again.
        instruments.removeAt(fromPosition).let { instruments.add(toPosition, it) }
        instrumentsSubject.onNext(instruments)
        eventsLogger.watchlistSorted()
    }

    override fun onShowInstruments() {
        eventsLogger.showInstruments()
    }

    override fun onWatchlistEdited() {
        eventsLogger.watchlistEdited()
    }

    private fun InstrumentData.toWatchlistItem(): EditWatchlistItem {
        val instrument = this
        // The selection is matched by symbol here, while the set's add, remove and removeAll use
        // InstrumentData equality.
        val has = selectedInstruments.any { it.symbol == instrument.symbol }
        return EditWatchlistItem(
            symbol = instrument.symbol,
            name = instrument.name,
            isSelected = has
        )
    }

    // Symbols of all instruments that are not marked in the selection
    fun collectSymbolsToApply(): List<String> {
        // Example: instruments [A,B,C] with B checked give the symbols of A and C, in the current
        // order.
        val symbolsToApply = instruments.toMutableList()
        symbolsToApply.removeAll(selectedInstruments)
        return symbolsToApply.map { it.symbol }
    }
}
