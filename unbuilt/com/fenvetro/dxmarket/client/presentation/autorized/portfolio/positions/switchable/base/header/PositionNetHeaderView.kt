/*
 * Android header view that shows a net P/L title and amount, with a close button shown only for
 * closable loaded states. The layout is inflated once at construction and its three child views
 * are cached. Callers pass each new state to showState and wire the button separately through
 * setCloseListener.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.LayoutIds
import app.core.NavigationIds
import app.core.StringRes
import q.asSpannable
import q.bindAmount
import q.hide
import q.show
import q.toDisplayText

/**
 * JvmOverloads generates the one-, two- and three-argument constructors Android uses when creating
 * this view from XML or code.
 */
class PositionNetHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val titleView: TextView
    private val valueView: TextView
    private val closeButton: Button

    init {
        // Inflating with attachToRoot true adds the layout's children to this ConstraintLayout, so
        // the lookups below find them under it.
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.position_net_header, this, true)

        titleView = view.findViewById(NavigationIds.net_header_title)
        valueView = view.findViewById(NavigationIds.net_header_value)
        closeButton = view.findViewById(NavigationIds.net_header_close)
    }

    fun showState(state: PositionNetHeaderExchange.HeaderState) {
        when (state) {
            is PositionNetHeaderExchange.HeaderState.Loaded -> showLoaded(state)
            is PositionNetHeaderExchange.HeaderState.Empty -> showEmpty(state)
        }
    }

    private fun showLoaded(state: PositionNetHeaderExchange.HeaderState.Loaded) {
        titleView.text = buildTitle()
        valueView.bindAmount(toDisplayText(state.value))
        if (state.closable)closeButton.show()
        else closeButton.hide()
    }

    private fun showEmpty(state: PositionNetHeaderExchange.HeaderState.Empty) {
        titleView.text = buildTitle()
        valueView.bindAmount(toDisplayText(state.value))
        // An Empty state never offers closing, whatever listener was set.
        closeButton.hide()
    }

    private fun buildTitle(): CharSequence {
        return resources.getString(StringRes.position_net_pl_title)
            .asSpannable()
            .applyTagStyle(TITLE_TAG_SUBSTITUTE, 14, true)
            .result
    }

    fun setCloseListener(listener: () -> Unit) {
        // setOnClickListener replaces any earlier listener, and the listener stays attached while
        // the button is hidden, so only visibility gates clicks.
        closeButton.setOnClickListener { listener() }
    }

    private companion object {
        private const val TITLE_TAG_SUBSTITUTE = "&"
    }
}
