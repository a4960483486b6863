package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationListener

/**
 * The order editor's expiration choices, shown in an option selector dialog.
 */
interface ExpirationSelectorExchange : ConfirmationListener
