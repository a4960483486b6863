/*
 * Renders each row of a net-position list. The adapter takes PositionItem values, fills one
 * child-row binding per item, and passes row taps and close-button taps back to the two callbacks
 * given at construction. Colours and side icons come from PositionFormatter. The stop-loss and
 * take-profit line is built separately as a styled TextValue.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netPositions

import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.presentation.common.misc.recycler.SimpleRecyclerAdapter
import app.core.AppColors
import q.NetPositionListChildItemBinding
import q.PositionFormatter
import q.PositionItem
import app.core.StringRes
import q.TextValue
import q.bind
import q.setVisible

class NetPositionDetailsAdapter(
    private val onPositionClicked: (PositionItem) -> Unit,
    private val onPositionCloseClicked: (PositionItem) -> Unit
) : SimpleRecyclerAdapter<PositionItem, NetPositionListChildItemBinding>(NetPositionListChildItemBinding::inflate) {
    /**
     * Two items count as the same only when title, id and key all match, so a change in any one of
     * them makes them different items.
     */
    override fun areItemsSame(oldItem: PositionItem, newItem: PositionItem): Boolean =
        oldItem.title == newItem.title && oldItem.id == newItem.id && oldItem.key == newItem.key

    override fun bindItem(
        item: PositionItem,
        binding: NetPositionListChildItemBinding
    ) {
        with(binding) {
            positionTitle.text = item.title
            positionVolume.text = item.volume

            positionCloseButton.setVisible(item.isCloseVisible)
            bindSlTpText(item, binding)

            positionSide.bind(PositionFormatter.sideColor(item.side))
            positionOpenPl.bind(PositionFormatter.plColor(item.openPl))
            positionStatus.text = item.statusText

            // The icon view is hidden only for IconState.None. An image is set only when iconRes
            // yields a resource; otherwise the view's image is left as it was.
            positionSideIcon.setVisible(item.sideIcon != IconState.None)
            PositionFormatter.iconRes(item.sideIcon)?.let {
                positionSideIcon.setImageResource(it)
            }

            // Listeners are reassigned on every bind, so a reused row always reports the item it
            // currently shows.
            positionCloseButton.setOnClickListener { onPositionCloseClicked(item) }
            root.setOnClickListener { onPositionClicked(item) }
        }
    }

    /**
     * Builds the text piece by piece. Each value that is present adds a label in the label colour,
     * a separator and the value in its own colour, and a null value adds nothing. The take-profit
     * part starts with two separators to space it from what comes before. The result is bound even
     * when both values are null.
     */
    private fun bindSlTpText(position: PositionItem, binding: NetPositionListChildItemBinding) {
        val builder = TextValue.Builder()
        position.stopLoss?.let {
            builder.appendColored(StringRes.stop_loss_label, AppColors.label_color)
                .append(StringRes.separator)
                .withString(it, AppColors.stop_loss_color)
        }
        position.takeProfit?.let {
            builder.append(StringRes.separator)
                .append(StringRes.separator)
                .appendColored(StringRes.take_profit_label, AppColors.label_color)
                .append(StringRes.separator)
                .withString(it, AppColors.take_profit_color)
        }
        binding.positionSlTpText.bind(builder.build())
    }
}
