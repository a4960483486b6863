package app.core

/** The title an order row shows for an order. */
interface TitleFormat {
    fun format(state: OrderItemState): CharSequence
}
