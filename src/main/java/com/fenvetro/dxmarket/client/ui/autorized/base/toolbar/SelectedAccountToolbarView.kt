/*
 * A ConstraintLayout that inflates toolbar_selected_account into itself and renders an
 * AccountToolbarState. updateState picks the cash or margin renderer. Each renderer sets the label
 * from a string resource and the currency code, then the value text, the upper-cased cash or
 * margin badge, the platform badge and the net badge visibility. The view exposes its child
 * TextViews as public properties.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetro.aurora.mobile.android.R
import app.core.StringResources
import app.core.applyPlatformBadge
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarState.Cash
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarState.Margin
import app.core.ToolbarSelectedAccountBinding

class SelectedAccountToolbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {

    // The layout has to be inflated before the binding is first read below.
    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_selected_account, this, true)
    }

    /**
     * The child views below read this binding while the constructor runs. Kotlin runs the init
     * block and property initializers in declaration order, so the inflate above must stay before
     * them.
     */
    private val binding: ToolbarSelectedAccountBinding by viewBinding(ToolbarSelectedAccountBinding::bind)

    val toolbarLabel: TextView = binding.toolbarLabelText
    val accountValue: TextView = binding.accountValue
    val accountTypeBadge: TextView = binding.accountTypeBadge
    val accountCashMarginBadge: TextView = binding.accountCashMarginBadge
    val accountNetBasedBadge: TextView = binding.accountNetBasedBadge

    /**
     * Adding a new AccountToolbarState subtype needs a branch here, or that state is never
     * rendered.
     */
    fun updateState(state: AccountToolbarState) {
        when (state) {
            is Cash -> showCashState(state)
            is Margin -> showMarginState(state)
        }
    }

    fun showCashState(state: Cash) {
        toolbarLabel.text = resources.getString(StringResources.balance_title, state.accountDisplayCurrencyCode)
        accountValue.text = state.accountBalance
        // Kotlin's uppercase() ignores the device locale, so the badge text is upper-cased the
        // same way in every locale.
        accountCashMarginBadge.text =
            resources.getString(StringResources.cash_account).uppercase()
        accountTypeBadge.applyPlatformBadge(state.platformType)
        // INVISIBLE, unlike GONE, keeps the badge's space, so the layout does not shift when the
        // account type changes.
        accountNetBasedBadge.visibility = INVISIBLE
    }

    fun showMarginState(state: Margin) {
        toolbarLabel.text = resources.getString(StringResources.equity_title, state.accountDisplayCurrencyCode)
        accountValue.text = state.accountEquity
        accountCashMarginBadge.text =
            resources.getString(StringResources.margin_account).uppercase()
        accountTypeBadge.applyPlatformBadge(state.platformType)
        // The badge is shown only when the presenter's netBadgeVisible flag is true.
        accountNetBasedBadge.visibility = if (!state.netBadgeVisible) INVISIBLE else VISIBLE
    }
}
