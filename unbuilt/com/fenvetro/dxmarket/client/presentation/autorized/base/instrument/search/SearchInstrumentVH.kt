/*
 * Renders one search result row and colours every part of its symbol and description that matches
 * the search query. The symbol is matched leniently, so a query typed without a slash still finds
 * a symbol that contains one.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.instrument.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppColors
import shared.ItemSearchInstrumentBinding
import shared.SearchInstrumentState
import shared.setVisible
import shared.spanAllOccurrences

class SearchInstrumentVH(val binding: ItemSearchInstrumentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object

    fun bindState(state: SearchInstrumentState) {
        binding.apply {
            // The colour is resolved once per bind and shared by both highlighted fields.
            val color = ContextCompat.getColor(root.context, AppColors.searchHighlight)

            // Only the symbol uses the slash-tolerant match; the description is searched for the
            // query exactly as typed.
            instrumentSymbol.text = highlight(state.symbol, state.query, color, true)
            instrumentDescription.text = highlight(state.description, state.query, color)
            alreadyInList.setVisible(state.isAlreadyInList)
            checkboxInstrument.setVisible(state.isCheckboxVisible)
        }
    }

    fun highlight(
        text: String,
        pattern: String,
        color: Int,
        withMask: Boolean = false
    ): CharSequence {

        // The span is applied to whatever string this step returns, so a slash-tolerant match
        // colours the slash as well.
        val preparedPattern = if (withMask) buildSlashedMatch(text, pattern) else pattern

        val spannableString = SpannableString(text)
        spanAllOccurrences(spannableString, preparedPattern) { spannableString, start, end ->
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

    // Tries the pattern as is, then with a "/" inserted at each inner position.
    fun buildSlashedMatch(text: String, pattern: String): String {
        if (text.contains(pattern))
            return pattern

        // For text "EUR/USD" and pattern "EURUS", the loop tries "E/URUS", then "EU/RUS", then
        // "EUR/US", which matches and is returned. A one-character pattern gives an empty range,
        // so nothing is tried.
        for (i in 1..pattern.lastIndex) {
            val match = StringBuilder(pattern).insert(i, "/").toString()
            if (text.contains(match)) {
                return match
            }
        }
        // Reached when neither the plain pattern nor any single-slash variant occurs in the text.
        return ""
    }
}
