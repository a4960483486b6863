/*
 * Holds the stop-loss and take-profit protection states together as one immutable value.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.ProtectionContentState

data class LossProfitState(
    val stopLoss: ProtectionContentState,
    val takeProfit: ProtectionContentState,
)
