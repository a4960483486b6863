/*
 * Holds the display text, highlight data and checkbox state of one instrument row in a search
 * result list.
 */
package app.core

data class SearchInstrumentItemState(
    val instrumentSymbol: String,
    val instrumentName: String,
    val instrumentDescription: String,
    val highlightParts: String,
    val alreadyInList: Boolean,
    val isChecked: Boolean,
    val canCheckInstrument: Boolean
)
