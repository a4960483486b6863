/*
 * Renders the buy/sell area for a quote. When buttons are shown, the layout picks a horizontal or
 * vertical button widget. That widget receives the quote's bid, ask and last trade, and reports
 * sell and buy clicks to onIntent as OnSellClick and OnBuyClick. Otherwise BuySellWidget is drawn
 * with just the layout and modifier.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.buy_sell_widget.BuySellButtonsWidgetLayout
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract

@Composable
fun ContentData(
    quote: Quote,
    showButtons: Boolean,
    layout: BuySellButtonsWidgetLayout,
    modifier: Modifier = Modifier,
    onIntent: (BuySellContract.Intent) -> Unit
) {
    // When showButtons is false, quote and onIntent are never read; only layout and modifier reach
    // the fallback widget.
    if (showButtons) {
        // Both branches pass identical arguments, so a change to one usually needs the same change
        // in the other.
        when (layout) {
            BuySellButtonsWidgetLayout.Horizontal -> HorizontalButtonsWidget(
                bid = quote.bid(),
                ask = quote.ask(),
                lastTrade = quote.last(),
                onSellButtonClick = { onIntent(BuySellContract.Intent.OnSellClick) },
                onBuyButtonClick =  { onIntent(BuySellContract.Intent.OnBuyClick) },
                modifier = modifier,
            )
            BuySellButtonsWidgetLayout.Vertical -> VerticalButtonsWidget(
                bid = quote.bid(),
                ask = quote.ask(),
                lastTrade = quote.last(),
                onSellButtonClick = { onIntent(BuySellContract.Intent.OnSellClick) },
                onBuyButtonClick =  { onIntent(BuySellContract.Intent.OnBuyClick) },
                modifier = modifier,
            )
        }
    } else BuySellWidget(layout = layout, modifier = modifier)
}
