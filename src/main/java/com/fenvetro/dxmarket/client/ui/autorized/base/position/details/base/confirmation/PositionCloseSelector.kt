/*
 * Reuses OptionSelectorDialog unchanged, passing the given ConfirmationListener straight to it as
 * the selector for position closing.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationListener
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionSelectorDialog

class PositionCloseSelector(exchange: ConfirmationListener) : OptionSelectorDialog(exchange)
