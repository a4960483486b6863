package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

/**
 * What the position details flow's scope asks of its coordinator: open the modify editor, the
 * close screen, the close type dialog or close-by for a position, or end the flow.
 */
interface PositionDetailsFlowCoordinator {
    fun close()

    fun openPositionCloseBy(accountId: Int, positionCode: String, symbol: String)

    fun openPositionClose()

    fun openPositionCloseTypeDialog()

    fun openModifyPosition()
}
