/*
 * On a tap, passes the chosen TextOption to the listener's confirm and then dismisses itself. The
 * same listener is the handler whose state fills the list.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

open class OptionSelectorDialog(private val selectionListener: ConfirmationListener) :
    BottomConfirmationSelectorDialog(selectionListener) {

    override fun createAdapter(): OptionAdapter {
        return OptionListAdapter {
            onOptionSelected(it as BindingOptionViewHolder.TextOption)
        }
    }

    private fun onOptionSelected(option: BindingOptionViewHolder.TextOption) {
        selectionListener.confirm(option)
        dismiss()
    }
}
