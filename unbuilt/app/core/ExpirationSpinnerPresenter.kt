/*
 * Turns the expiration choices streamed by the data provider into text options for a spinner, and
 * maps a chosen option back to its expiration value for the onItemSelected callback. Each emission
 * first replaces the cached list and is then converted, so lookups on selection use the latest
 * list. An option shows as selected when its value equals the provider's current selected
 * expiration.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BindingOptionViewHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum

class ExpirationSpinnerPresenter(
    private val dataProvider: ExpirationDataProvider,
    private val onItemSelected: (OrderExpirationEnum) -> Unit
) : ConfirmationContract {

    /**
     * Filled only by replaceItems, so it stays empty until the data stream emits.
     */
    private val items = ArrayList<OrderExpirationEnum>()

    private val itemsFlow = dataProvider.data
        .map { replaceItems(it) }
        .map { toSpinnerItems(it) }

    private fun replaceItems(newItems: List<OrderExpirationEnum>): List<OrderExpirationEnum> {
        items.clear()
        items.addAll(newItems)
        return items
    }

    /**
     * Keeps the list order, so option positions match the cached items.
     */
    private fun toSpinnerItems(items: List<OrderExpirationEnum>): List<BindingOptionViewHolder.TextOption> =
        items.asSequence()
            .map(::createSpinnerItem)
            .toList()

    override fun onItemChosen(item: OptionViewHolder.OptionItem) {
        selectItem(item as BindingOptionViewHolder.TextOption)
    }

    override fun getItems(): DataStream<List<BindingOptionViewHolder.TextOption>> = itemsFlow

    fun createSpinnerItem(item: OrderExpirationEnum): BindingOptionViewHolder.TextOption =
        BindingOptionViewHolder.TextOption(
            item.name(),
            item == dataProvider.selectedExpiration()
        )

    fun selectItem(item: BindingOptionViewHolder.TextOption) {
        // Matches the option text against each item's name(); if no cached item matches, the !!
        // throws NullPointerException.
        val selectedItem = items.firstOrNull { it.name() == item.text }!!
        onItemSelected(selectedItem)
    }
}
