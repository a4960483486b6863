/*
 * Builds the option list for the position-close confirmation and sends a choice to one of two
 * callbacks. Option texts come from resources, and each option list is built from the latest
 * position plus a fixed list of close types. A ClosePositionItem carries the position it was built
 * for, so the selected item passes that position to openPositionClose. A CloseByItem calls
 * openPositionCloseBy with no arguments.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BindingOptionViewHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder

class PositionCloseConfirmation(
    positionData: Observable<TransportPositionData>,
    resources: Resources,
    private val openPositionClose: (TransportPositionData) -> Unit,
    private val openPositionCloseBy: () -> Unit
) : ConfirmationOptions {

    /**
     * Emits once, so new item lists come only from positionData; this order puts the close-by
     * option first and the single-position option second.
     */
    private val closeTypes: Observable<List<CloseType>> =
        Observable.just(listOf(CloseType.CloseAllOption, CloseType.CloseOneOption))


    /**
     * Rebuilds the list on every position emission, so the single-close item always refers to the
     * latest position.
     */
    override val items: Observable<List<BindingOptionViewHolder.TextOption>> =
        Observable.combineLatest(positionData, closeTypes) { pos, types ->
            buildItems(resources, pos, types)
        }

    override fun onItemSelected(item: OptionViewHolder.OptionItem) {
        // The cast throws ClassCastException for any item that is not a TextOption.
        handleItem(item as BindingOptionViewHolder.TextOption)
    }

    fun handleItem(item: BindingOptionViewHolder.TextOption) {
        // This when has no else branch, so a TextOption that is neither ConfirmationItem subclass
        // does nothing.
        when (item) {
            is ConfirmationItem.ClosePositionItem -> {
                openPositionClose(item.position)
            }
            is ConfirmationItem.CloseByItem -> {
                openPositionCloseBy()
            }
        }
    }

    sealed class CloseType {
        object CloseOneOption : CloseType()
        object CloseAllOption : CloseType()
    }

    sealed class ConfirmationItem(option: CharSequence) : BindingOptionViewHolder.TextOption(option, false) {
        class ClosePositionItem(value: CharSequence, val position: TransportPositionData) : ConfirmationItem(value)
        class CloseByItem(value: CharSequence) : ConfirmationItem(value)
    }

    private companion object {
        fun buildItems(
            resources: Resources,
            pos: TransportPositionData,
            closeType: List<CloseType>
        ): List<ConfirmationItem> {
            // map keeps the order of closeType, so the displayed options follow the closeTypes
            // list.
            return closeType.map { t ->
                when (t) {
                    CloseType.CloseOneOption -> {
                        ConfirmationItem.ClosePositionItem(
                            resources.getString(StringResources.closePositionOption),
                            pos
                        )
                    }
                    CloseType.CloseAllOption -> {
                        ConfirmationItem.CloseByItem(
                            resources.getString(StringResources.closeByOption)
                        )
                    }
                }
            }
        }
    }
}
