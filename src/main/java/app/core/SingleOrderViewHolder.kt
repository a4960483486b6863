package app.core

import android.view.View
import android.widget.TextView
import com.fenvetro.aurora.mobile.android.R

/**
 * One order row (layout order_view): the title from dateTimeTransformer, the description from
 * descriptionFormat and the order's price.
 */
internal class SingleOrderViewHolder(
    itemView: View,
    private val descriptionFormat: ViewModelCreator,
    private val dateTimeTransformer: TitleFormat
) : OrderViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.orderTitle)
    private val description: TextView = itemView.findViewById(R.id.orderDescription)
    private val price: TextView = itemView.findViewById(R.id.orderPrice)

    fun bind(state: OrderItemState) {
        title.text = dateTimeTransformer.format(state)
        description.applyStyledText(descriptionFormat.create(state))
        price.text = state.price
    }
}
