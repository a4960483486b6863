/*
 * Keeps one hint text per source object and shows only the hint of the current source in the hint
 * bar view. Each change to the hints or to the current source re-renders at once.
 */
package app.core

import android.content.Context
import android.view.View
import com.fenvetro.dxmarket.client.ui.order.HintBarView

class HintBarPresenter(
    context: Context,
    view: View,
    listener: ChartFeatureHost,
    dataHolder: OrderEditorDataHolder
) : DecimalInputView(context, view, listener, dataHolder) {
    private val hintsBySource = mutableMapOf<Any?, String?>()
    private val hintBarView = view.findViewById<HintBarView>(AppResourceIds.hintBar)
    private var currentSource: Any? = null

    fun putHint(source: Any, text: String?): Unit {
        // A null text removes the entry instead of storing null, so only non-null hints are kept.
        if (text != null) hintsBySource.put(source, text)
        else hintsBySource.remove(source)
        refreshText()
    }

    fun setCurrentSource(source: Any?): Unit {
        currentSource = source
        refreshText()
    }

    private fun refreshText(): Unit {
        // putHint never stores a null key, so a null current source or one without a hint sets the
        // bar's text to null.
        val text = hintsBySource[currentSource]
        hintBarView.setText(text)
    }
}
