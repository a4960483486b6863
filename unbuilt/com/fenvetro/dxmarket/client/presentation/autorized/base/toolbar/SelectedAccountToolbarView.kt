/*
 * Toolbar view that shows the selected account's label, a value, a cash or margin badge and an
 * account type badge. It inflates its layout into itself and binds the child TextViews once.
 * render then picks the Cash or Margin path to fill them from a SelectedAccountToolbarState.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import shared.EditModeViewBinding
import app.core.LayoutIds
import shared.LazyViewBinding
import app.core.StringRes
import shared.ToolbarSelectedAccountBinding
import shared.ViewBindingDelegate
import shared.bind

class SelectedAccountToolbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {

    init {
        // attachToRoot is true, so the layout's views become children of this view. This block
        // must stay above the bindings, because initializers run in declaration order and the
        // fields below read those children.
        LayoutInflater.from(context).inflate(LayoutIds.toolbar_selected_account, this, true)
    }

    // Layout previews bind the inflated views at once; at runtime the binding is resolved lazily.
    private val bindingDelegate: ViewBindingDelegate =
        if (isInEditMode) {
            EditModeViewBinding(ToolbarSelectedAccountBinding.bind(this))
        } else {
            LazyViewBinding(emptyVbCallback(), ToolbarSelectedAccountBinding::bind)
        }
    private val binding: ToolbarSelectedAccountBinding by bindingDelegate

    /**
     * Reading binding here resolves it during construction, after inflation, both in edit mode and
     * at runtime.
     */
    private val toolbarLabelText: TextView = binding.toolbarLabelText

    private val accountValue: TextView = binding.accountValue

    private val accountTypeBadge: TextView = binding.accountTypeBadge

    private val accountCashMarginBadge: TextView = binding.accountCashMarginBadge

    fun render(state: SelectedAccountToolbarState) {
        when (state) {
            is SelectedAccountToolbarState.Cash -> renderAccountState(state)
            is SelectedAccountToolbarState.Margin -> renderMarginState(state)
        }
    }

    fun renderAccountState(state: SelectedAccountToolbarState.Cash) {
        // The account label is formatted into the cash label string, while the badge text is fixed
        // per state type. The Cash and Margin paths differ only in these string resources.
        toolbarLabelText.text = resources.getString(StringRes.toolbar_cash_account_label, state.label)
        accountValue.text = state.value
        accountCashMarginBadge.text = resources.getString(StringRes.toolbar_cash_badge)
        accountTypeBadge.bind(state.badge)
    }

    fun renderMarginState(state: SelectedAccountToolbarState.Margin) {
        toolbarLabelText.text = resources.getString(StringRes.toolbar_margin_account_label, state.label)
        accountValue.text = state.value
        accountCashMarginBadge.text = resources.getString(StringRes.toolbar_margin_badge)
        accountTypeBadge.bind(state.badge)
    }
}
