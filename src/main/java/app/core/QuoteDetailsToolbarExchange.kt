package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment

/** The quote details toolbar: the symbol's name line and favourite flag, and its buttons. */
interface QuoteDetailsToolbarExchange {
    val state: Observable<QuoteDetailsFragment.ActionBarState>

    /** Told the screen's orientation (logged as the screen shown). */
    fun openTradeScreen(position: Int)

    fun onTradeClick()

    fun onFavoritesClick()

    fun setQuantityFocus(hasFocus: Boolean)
}
