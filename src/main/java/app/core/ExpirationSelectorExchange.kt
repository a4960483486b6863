package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionSelectionHandler

/**
 * The order editor's expiration choices, shown in an option selector dialog.
 */
interface ExpirationSelectorExchange : OptionSelectionHandler
