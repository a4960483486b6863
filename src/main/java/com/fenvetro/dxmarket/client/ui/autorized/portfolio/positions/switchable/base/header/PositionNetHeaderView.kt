/*
 * Android header row that inflates its layout into itself and renders a
 * NetHeaderViewModel.HeaderState. Both states set the same title text and style the value through
 * openPlStyle, and only a closable net P/L state shows the close button. Clicks reach the outside
 * only through the listener given to setCloseListener, so the view never calls a view model
 * directly.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.applyStyledText
import app.core.hide
import app.core.openPlStyle
import app.core.show
import com.fenvetro.aurora.mobile.android.R

@StabilityInferred(parameters = 0)
class PositionNetHeaderView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val titleView: TextView
    private val valueView: TextView
    private val closeButton: Button

    init {
        // With attachToRoot set to true, the children are added to this layout, so the lookups
        // below search them.
        val view = LayoutInflater.from(context).inflate(R.layout.position_net_header_view, this, true)

        titleView = view.findViewById(R.id.title)
        valueView = view.findViewById(R.id.value)
        closeButton = view.findViewById(R.id.close)
    }

    /**
     * Calling it again replaces the previous click listener.
     */
    fun setCloseListener(listener: () -> Unit) {
        closeButton.setOnClickListener {
            listener()
        }
    }

    /**
     * The when is exhaustive over the sealed HeaderState, so a new state type will not compile
     * until it is handled here.
     */
    fun bindState(state: NetHeaderViewModel.HeaderState) {
        when (state) {
            is NetHeaderViewModel.HeaderState.HeaderEmptyState -> bindEmpty(state)
            is NetHeaderViewModel.HeaderState.HeaderNetPlState -> bindLoaded(state)
        }
    }

    private fun bindLoaded(state: NetHeaderViewModel.HeaderState.HeaderNetPlState) {
        titleView.text = buildHeaderText()
        valueView.applyStyledText(state.netPl.openPlStyle())
        if (state.closable) {
            closeButton.show()
        } else {
            closeButton.hide()
        }
    }

    private fun bindEmpty(state: NetHeaderViewModel.HeaderState.HeaderEmptyState) {
        titleView.text = buildHeaderText()
        valueView.applyStyledText(state.emptyPl.openPlStyle())
        closeButton.hide()
    }

    private fun buildHeaderText(): CharSequence {
        val text = resources.getString(R.string.netPositionHeader)
        return text
    }
}
