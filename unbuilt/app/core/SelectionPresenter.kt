/*
 * Turns a DataProvider's stream of SpinnerItem lists into TextOption lists for a confirmation
 * dialog, marking the provider's selected item. When an option is chosen, it maps that option back
 * to its SpinnerItem by title and passes it to the callback.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BindingOptionViewHolder.TextOption
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder.OptionItem
import app.core.Observable

class SelectionPresenter(
    private val dataProvider: DataProvider<SpinnerItem>,
    private val onItemSelected: (SpinnerItem) -> Unit,
) : ConfirmationDialogListener {

    private val items = mutableListOf<SpinnerItem>()

    /**
     * replaceItems refreshes the shared items cache on each emission before mapping, so
     * notifySelected looks up against the latest list.
     */
    private val itemsStream = dataProvider.data
        .map(::replaceItems)
        .map { spinnerItems ->
            spinnerItems.map(::createItem)
        }

    private fun replaceItems(list: List<SpinnerItem>): MutableList<SpinnerItem> {
        items.clear()
        items.addAll(list)
        return items
    }

    fun createItem(title: SpinnerItem) = TextOption(
        text = title.title,
        isSelected = title == dataProvider.selected,
    )

    override fun select(item: OptionItem) {
        // Throws ClassCastException if the dialog passes any OptionItem that is not a TextOption.
        notifySelected(item as TextOption)
    }

    override fun observeItems(): Observable<List<TextOption>> = itemsStream

    fun notifySelected(item: TextOption) {
        // Matching is by title, so with duplicate titles the first item wins. If no cached item
        // matches, for example before the stream has emitted, this throws NullPointerException.
        val itemInfo = items.find { it.title == item.text }!!
        onItemSelected(itemInfo)
    }
}
