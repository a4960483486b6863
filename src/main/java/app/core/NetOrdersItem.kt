package app.core

/**
 * What the net orders widget shows: the instrument's orders as rows (a grouped pair is one row);
 * with no rows it is a placeholder and the widget hides.
 */
data class NetOrdersItem(
    val instrumentName: String,
    val itemsCount: String,
    val code: String,
    val items: List<OrderListItemState>
) {
    val isPlaceholder: Boolean get() = items.isEmpty()
}
