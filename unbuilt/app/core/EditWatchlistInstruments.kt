/*
 * Holds a watchlist editing session: a working copy of instruments that can be reordered and
 * marked, published as UI items. The result it reports is the unmarked symbols in their current
 * order. The working list is refilled from the source whenever the two lists differ in size.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.InstrumentData

class EditWatchlistInstruments(
	watchlistContent: ValueStream<List<InstrumentData>>,
	private val eventsLogger: WatchlistActions.ActionCallbacks,
	private val onOpenAddInstrumentsClick: () -> Unit,
	private val onApplyChanges: (List<String>) -> Unit,
) : WatchlistActions {

	private val selectedInstruments = HashSet<InstrumentData>()
	private val items = mutableListOf<InstrumentData>()
	/**
	 * Emits the same mutable list each time, so every onNext republishes items as they were
	 * mutated in place.
	 */
	private val itemsSubject = StateSubject.createDefault(items)

	override val itemsObservable: ValueStream<List<InstrumentItem2>> =
		ValueStream.combineLatest(watchlistContent,
			itemsSubject) { content, modified ->
			if (content.size != modified.size) {
				items.clear()
				items.addAll(content)
			}
			items.asSequence().map { instrument ->
				toItem(instrument)
			}.toList()
		}

	override fun onMove(fromIndex: Int, toIndex: Int) {
		// For example, [A, B, C] moved from 0 to 2 gives [B, C, A].
		val movedItem = items.removeAt(fromIndex)
		items.add(toIndex, movedItem)
		itemsSubject.onNext(items)
		eventsLogger.instrumentMoved.invoke()
	}

	override fun applyChanges() {
		val symbols = getModifiedInstruments()
		onApplyChanges(symbols)
	}

	override fun onAddInstrumentsClick() {
		onOpenAddInstrumentsClick()
		eventsLogger.addInstrumentsClicked()
	}

	override fun onSelectionChanged(index: Int, isSelected: Boolean) {
		val item = items[index]
		if (isSelected) {
			selectedInstruments += item
			eventsLogger.instrumentSelected(itemsObservable.blockingFirst()[index].symbol)
		} else {
			selectedInstruments -= item
			eventsLogger.instrumentDeselected(itemsObservable.blockingFirst()[index].symbol)
		}
		itemsSubject.onNext(items)
	}

	override fun onBackClick() {
		eventsLogger.backClicked()
	}

	override fun onEditClick() {
		eventsLogger.editClicked()
	}

	fun toItem(instrument: InstrumentData): InstrumentItem2 {
		return InstrumentItem2(
			symbol = instrument.symbol, name = instrument.name,
			isSelected = selectedInstruments.any { it.symbol == instrument.symbol }
		)
	}

	fun getModifiedInstruments(): List<String> {
		val instruments = items.toMutableList()
		// Marked instruments are dropped, matched by InstrumentData equality, unlike the symbol
		// match in toItem.
		instruments.removeAll(selectedInstruments)
		return instruments.map { it.symbol }
	}
}
