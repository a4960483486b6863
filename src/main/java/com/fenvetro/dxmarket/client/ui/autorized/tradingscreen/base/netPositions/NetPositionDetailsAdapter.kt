/*
 * Binds each individual position of a net position into a list row and forwards row taps and
 * close-button taps to the two callbacks supplied by the owner. BindingListAdapter inflates
 * NetPositionListChildItemBinding rows and calls bindItem with the item as receiver, so the body
 * reads item fields directly. isSameContent decides which items the adapter treats as matching.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import app.core.BindingListAdapter
import app.core.ColorRes
import app.core.NetPositionListChildItemBinding
import app.core.PositionFormatting
import app.core.PositionListItemState
import app.core.StringResources
import app.core.StyledText
import app.core.applyStyledText
import app.core.setVisible
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState

class NetPositionDetailsAdapter(
    private val onPositionClicked: (PositionListItemState) -> Unit,
    private val onPositionCloseClicked: (PositionListItemState) -> Unit
) : BindingListAdapter<PositionListItemState, NetPositionListChildItemBinding>(NetPositionListChildItemBinding::inflate) {

    override fun PositionListItemState.bindItem(binding: NetPositionListChildItemBinding) {
        binding.instrumentSymbol.text = instrumentSymbol

        binding.positionAveragePrice.text = averagePrice

        // The close button is shown only when closeAvailable is true; its click listener is still
        // attached below either way.
        binding.positionCloseButton.setVisible(closeAvailable)
        bindSlTpText(binding)

        binding.positionSide.applyStyledText(
            PositionFormatting.formatSide(positionSide)
        )
        binding.positionOpenPl.applyStyledText(
            PositionFormatting.formatOpenPl(positionOpenPL)
        )

        binding.positionSize.text = positionSize
        // The side icon is hidden for IconState.None. An image is set only when iconResOf yields a
        // resource; otherwise the view keeps whatever image it already had.
        binding.positionSideIcon.setVisible(iconState != IconState.None)
        PositionFormatting.iconResOf(iconState)?.let { iconRes ->
            binding.positionSideIcon.setImageResource(iconRes)
        }

        // Listeners are reattached on every bind, so a reused row reports the item it currently
        // shows rather than one it showed earlier.
        binding.positionCloseButton.setOnClickListener { onPositionCloseClicked(this) }
        binding.root.setOnClickListener { onPositionClicked(this) }
    }

    private fun PositionListItemState.bindSlTpText(binding: NetPositionListChildItemBinding) {
        // The stop-loss part is added only when stopLossValue is present. The take-profit part,
        // which starts with two separators, is added only when takeProfitValue is present. With
        // neither value, nothing is appended.
        val styledText: StyledText = StyledText.Builder().apply {
            if (stopLossValue != null) {
                appendResource(StringResources.stopLossLabel, ColorRes.labelColor)
                    .appendLabel(StringResources.separator)
                    .appendText(stopLossValue, ColorRes.stopLossColor)
            }
            if (takeProfitValue != null) {
                appendLabel(StringResources.separator)
                    .appendLabel(StringResources.separator)
                    .appendResource(StringResources.takeProfitLabel, ColorRes.labelColor)
                    .appendLabel(StringResources.separator)
                    .appendText(takeProfitValue, ColorRes.takeProfitColor)
            }
        }.build()

        binding.positionSlTpText.applyStyledText(
            styledText
        )
    }

    /**
     * Only symbol, account id and position code are compared, so two states that differ just in
     * price, size, P/L or SL/TP count as the same here.
     */
    override fun isSameContent(oldItem: PositionListItemState, newItem: PositionListItemState): Boolean {
        return oldItem.instrumentSymbol == newItem.instrumentSymbol
                && oldItem.accountId == newItem.accountId
                && oldItem.positionCode == newItem.positionCode
    }
}
