/*
 * Order editor screen for modifying a position, built from the trade helper with the position id
 * from navigation arguments. On pause and on resume it posts an event with the current instrument
 * symbol and editor context id taken from the shared data holder, after the base class has handled
 * the lifecycle call.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.fragment

import androidx.navigation.fragment.navArgs
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import shared.EventBus
import shared.ModifyPositionFragmentArgs
import shared.ModifyPositionPausedEvent
import shared.ModifyPositionResumedEvent
import shared.OrderEditorContent
import shared.OrderEditorDataHolder
import shared.TradeHelper

class ModifyPositionFragment constructor(
    private val orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    private val tradeHelper: TradeHelper,
    closeOrderEditor: () -> Unit,
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder, closeOrderEditor) {

    val args: ModifyPositionFragmentArgs by navArgs()

    override fun createContent(): OrderEditorContent {
        return tradeHelper.modifyPosition(args.positionId)
    }

    override fun onPause() {
        super.onPause()

        EventBus.getInstance().post(
            ModifyPositionPausedEvent(
                orderEditorDataHolder.state?.validationDetails?.quote?.instrument?.symbol.orEmpty(),
                orderEditorDataHolder.state?.editorContext?.id.orEmpty()
            )
        )
    }

    override fun onResume() {
        super.onResume()

        EventBus.getInstance().post(
            ModifyPositionResumedEvent(
                orderEditorDataHolder.state?.validationDetails?.quote?.instrument?.symbol.orEmpty(),
                orderEditorDataHolder.state?.editorContext?.id.orEmpty()
            )
        )
    }
}
