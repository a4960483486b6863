package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPosition
import io.reactivex.Observable

/**
 * What the net positions widget of quote details shows (the instrument's net position and the
 * positions it is made of) and the clicks it reports.
 */
interface NetPositionsWidgetExchange {
    val state: ScreenController
    val netPositions: Observable<NetPosition>
    val cashType: CashType

    fun unsubscribe()

    fun closeItem(item: PositionListItemState)

    fun showItemDetails(item: PositionListItemState)
}
