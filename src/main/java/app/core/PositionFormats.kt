package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.positions.Side
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/** A buy (long) side shows as positive, a sell (short) side as negative. */
fun Side.toViewSide(): ViewSide = when (this) {
    Side.BUY -> ViewSide.Positive
    Side.SELL -> ViewSide.Negative
    Side.NEUTRAL -> ViewSide.Neutral
}

/** A position size without its sign (the side tells long from short), e.g. -5 shows as 5. */
fun ClientDecimal.formatSize(): CharSequence = abs().toDisplayString()
