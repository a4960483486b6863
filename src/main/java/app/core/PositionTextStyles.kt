package app.core

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/**
 * A position's side as styled text: a long (positive) position reads Buy in the buy colour, a
 * short one Sell in the sell colour; a flat one is empty.
 */
fun ViewSide.sideStyle(): StyledText = when (this) {
    ViewSide.Positive -> StyledText.Builder().appendResource(StringResources.orderSideBuy, ColorRes.buySideColor).build()
    ViewSide.Negative -> StyledText.Builder().appendResource(StringResources.orderSideSell, ColorRes.sellSideColor).build()
    ViewSide.Neutral -> StyledText.Builder().build()
}

/**
 * An open P/L value in the profit colour when positive, the loss colour when negative, and
 * uncoloured when zero.
 */
fun SideText.openPlStyle(): StyledText = when (side) {
    ViewSide.Positive -> StyledText.Builder().appendText(value, R.color.profitColor).build()
    ViewSide.Negative -> StyledText.Builder().appendText(value, R.color.lossColor).build()
    ViewSide.Neutral -> StyledText.Builder().appendText(value, -1).build()
}
