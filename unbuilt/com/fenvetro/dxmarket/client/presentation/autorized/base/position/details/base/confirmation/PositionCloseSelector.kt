/*
 * Dialog for choosing how to close a position; all of its behavior comes from
 * DXBaseSelectorDialog, driven by the CloseSelectorExchange passed in.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.confirmation

import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.DXBaseSelectorDialog
import q.CloseSelectorExchange

internal class PositionCloseSelector(
  exchange: CloseSelectorExchange
) : DXBaseSelectorDialog(exchange)
