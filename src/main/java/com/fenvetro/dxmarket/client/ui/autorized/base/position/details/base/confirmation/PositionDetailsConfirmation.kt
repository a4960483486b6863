/*
 * Links the close-by dialog to a state stream and a confirm action.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import io.reactivex.Observable

interface PositionDetailsConfirmation {

    val state: Observable<PositionCloseByConfirmationDialog.State>

    fun confirm()
}
