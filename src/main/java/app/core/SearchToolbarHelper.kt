package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.fenvetro.dxmarket.client.ui.generic.toolbar.SearchToolbarView

/**
 * The search field of a search toolbar: what is typed goes to [exchange] as the query; [update]
 * shows a query set elsewhere. [emptyHint] is shown while the field is empty.
 */
class SearchToolbarHelper(
    context: Context,
    emptyHint: String,
    private val exchange: SearchExchange,
) {
    private var lastQuery = ""

    private val editText = EditText(context).apply {
        hint = emptyHint
        isSingleLine = true
        doAfterTextChanged { text ->
            val query = text?.toString().orEmpty()
            if (query != lastQuery) {
                lastQuery = query
                exchange.search(query)
            }
        }
    }

    fun searchEditText(): EditText = editText

    fun update(query: String) {
        if (query != lastQuery) {
            lastQuery = query
            editText.setText(query)
            editText.setSelection(query.length)
        }
    }
}

/** Puts the helper's search field into the toolbar; its close button calls [onClose]. */
fun SearchToolbarView.withSearchExchange(exchange: SearchToolbarHelper, onClose: () -> Unit): SearchToolbarView {
    val field = exchange.searchEditText()
    (field.parent as? ViewGroup)?.removeView(field)
    binding.searchContainer.addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    binding.closeButton.setOnClickListener { onClose() }
    return this
}

/** The toolbar rises above [data] while the list is scrolled. */
fun SearchToolbarView.withData(data: View): SearchToolbarView = apply { bindElevationOnScroll(data) }
