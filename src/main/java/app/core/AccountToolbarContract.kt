package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarState

/**
 * The selected account's line in a screen's toolbar (written from its callers,
 * SelectedAccountToolbarPresenter and ExpandableToolbarPresenter): its state and the tap that opens
 * the account's details.
 */
interface AccountToolbarContract {
    val state: Observable<AccountToolbarState>

    fun onShowCurrentAccountDetails()
}
