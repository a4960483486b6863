/*
 * Binds one list row that shows an OCO pair of orders. The row contains two child order views, and
 * each gets its own SingleOrderViewHolder with the same description and title formatters. bind
 * passes order1 to the first view and order2 to the second.
 */
package app.core

import android.view.View

internal class OcoOrderViewHolder(
    itemView: View,
    descriptionFormat: ViewModelCreator,
    titleFormat: TitleFormat
) : OrderViewHolder(itemView) {
    /**
     * Both child views are looked up once, when the holder is built, not on every bind.
     */
    val firstItem = SingleOrderViewHolder(
        itemView = itemView.findViewById(NavigationIds.firstOrderView),
        descriptionFormat = descriptionFormat,
        dateTimeTransformer = titleFormat
    )
    val secondItem = SingleOrderViewHolder(
        itemView = itemView.findViewById(NavigationIds.secondOrderView),
        descriptionFormat = descriptionFormat,
        dateTimeTransformer = titleFormat
    )

    fun bind(state: OrderListItemState.OCO) {
        firstItem.bind(state.order1)
        secondItem.bind(state.order2)
    }
}
