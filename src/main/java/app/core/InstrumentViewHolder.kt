/*
 * Fills one search result row from a SearchInstrumentItemState. bind colors the highlight parts in
 * the name and description, and shows the in-list marker and the checkbox according to the state's
 * flags. Checkbox changes go to the callback. For the name, insertSlashToMatch first finds the
 * form of the query that the name contains, so a query without a slash can still mark a name with
 * one.
 */
package app.core

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class InstrumentViewHolder(
val binding: ItemQuoteBinding,
private val onInstrumentChecked: (item: SearchInstrumentItemState, isChecked: Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

fun bind(state: SearchInstrumentItemState) {
val color = ContextCompat.getColor(binding.root.context, ColorRes.highlight)

binding.instrumentName.setText(
state.instrumentName.buildHighlightedText(
state.highlightParts, color, addSlash = true,
)
)

binding.instrumentDescription.setText(
state.instrumentDescription.buildHighlightedText(
state.highlightParts, color
)
)

ViewUtils.setVisible(binding.alreadyInList, state.alreadyInList)
ViewUtils.setVisible(binding.checkboxInstrument, state.canCheckInstrument)

// The listener is replaced before isChecked is set below. That programmatic set reaches this new
// listener, and the equality check stops it from calling back.
binding.checkboxInstrument.setOnCheckedChangeListener { _, isChecked ->
if (state.isChecked != isChecked) {
onInstrumentChecked(state, isChecked)
}
}

binding.checkboxInstrument.isChecked = state.isChecked
}

private fun String.buildHighlightedText(
target: String,
color: Int,
addSlash: Boolean = false,
): CharSequence {
val highlight = if (addSlash) insertSlashToMatch(target) else target

return SpannableString(this).apply {
forEachSubstringMatch(highlight) { spannableString, start, end ->
applyColorSpan(color, spannableString as SpannableString, start, end)
}
}
}

private fun applyColorSpan(color: Int, spannableString: SpannableString, start: Int, end: Int) {
spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
}

// Returns the query as found in this string, also trying it with a '/' inserted at each inner position; "" if none matches.
fun String.insertSlashToMatch(query: String): String {
if (contains(query, ignoreCase = true)) return query
// A one-character query gives an empty range. Example: "eurusd" is not found directly in
// "EUR/USD", but i=3 gives "eur/usd", which matches when case is ignored.
for (i in 1..query.lastIndex) {
val modified = StringBuilder(query).insert(i, '/').toString()
if (contains(modified, ignoreCase = true)) return modified
}
return ""
}

companion object
}
