/*
 * Builds a toolbar from an inflated layout with the instrument name and description, a favourites
 * button, a trade button and a one-click trading view. It answers the toolbar settings with fixed
 * values: visible, shadowed and navigable, with no title, logo or navigation icon. Callers push a
 * State through bindState.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick.OneClickTradingView
import app.core.AppColors
import app.core.DrawableRes
import q.QuoteDetailsToolbarBinding
import q.ThemeResources
import q.ToolbarConfiguration

class QuoteDetailsToolbar(
    private val context: Context,
    private val trade: () -> Unit,
) : ToolbarConfiguration {

    data class State(
        val instrumentName: String,
        val instrumentDescription: String,
        val isTradingOpened: Boolean,
        val isInFavorites: Boolean,
    )

    /**
     * Although this is lazy, the view fields below read binding during construction, so the layout
     * is inflated when the toolbar is created, and customView returns that same root on every
     * call.
     */
    private val binding: QuoteDetailsToolbarBinding by lazy {
        QuoteDetailsToolbarBinding.inflate(LayoutInflater.from(context))
    }

    private val instrumentNameView: TextView = binding.instrumentName
    private val instrumentDescriptionView: TextView = binding.instrumentDescription
    /**
     * The trade button's listener is replaced on every updateTradeButton call, so a listener set
     * from outside does not survive a state bind.
     */
    val tradeButton: TextView = binding.tradeButton
    val favoritesButton: ImageButton = binding.favorites
    val oneClickView: OneClickTradingView = binding.oneClickTrading

    override fun customView(context: Context): View {
        return binding.root
    }

    override fun background(context: Context): Drawable {
        return ThemeResources.getDrawable(context, AppColors.toolbarBackground)
    }

    override fun logoIcon(context: Context): Drawable? {
        return null
    }

    override fun isTitleVisible(): Boolean {
        return false
    }

    override fun isVisible(): Boolean {
        return true
    }

    override fun isNavigationEnabled(): Boolean {
        return true
    }

    override fun hasShadow(): Boolean {
        return true
    }

    override fun title(): CharSequence {
        return ""
    }

    override fun navigationIcon(context: Context): Drawable? {
        return null
    }

    fun bindState(state: State) {
        instrumentNameView.text = state.instrumentName
        instrumentDescriptionView.text = state.instrumentDescription

        updateFavoriteIcon(state)
        updateTradeButton(state)
    }

    fun updateFavoriteIcon(state: State) {
        if (state.isInFavorites) {
            favoritesButton.setImageResource(DrawableRes.icFavoriteFilled)
        } else {
            favoritesButton.setImageResource(DrawableRes.icFavoriteOutline)
        }
    }

    /**
     * When trading is closed, the click listener is cleared and the disabled colour is applied.
     * The view itself stays enabled, so taps still land but do nothing. When trading is open, taps
     * run the trade callback.
     */
    fun updateTradeButton(state: State) {
        if (!state.isTradingOpened) {
            tradeButton.setOnClickListener(null)
            tradeButton.setTextColor(ThemeResources.getColor(context, AppColors.tradeButtonDisabled))
        } else {
            tradeButton.setOnClickListener(::onTradeClick)
            tradeButton.setTextColor(ThemeResources.getColor(context, AppColors.tradeButtonEnabled))
        }
    }

    /**
     * The unused view parameter lets this method reference serve as a View.OnClickListener.
     */
    private fun onTradeClick(view: View) {
        trade.invoke()
    }
}
