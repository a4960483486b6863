package app.core

import androidx.annotation.DrawableRes
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/** A position row's side, open P/L and side icon as the position lists show them. */
object PositionFormatting {
    fun formatSide(side: ViewSide): StyledText = side.sideStyle()

    fun formatOpenPl(openPl: SideText): StyledText = openPl.openPlStyle()

    /** The bull (buy) or bear (sell) icon; none for IconState.None. */
    @DrawableRes
    fun iconResOf(state: IconState): Int? = when (state) {
        IconState.BullSmall, IconState.BullLarge -> IconRes.sideBuy
        IconState.BearSmall, IconState.BearLarge -> IconRes.sideSell
        IconState.None -> null
    }
}
