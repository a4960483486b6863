/*
 * A function object that passes each Compose focus state change to the owning input view's
 * onFocusChange.
 */
package com.fenvetro.dxmarket.client.ui.order

import androidx.compose.ui.focus.FocusState

internal class FocusChangeHandler(private val view: AuroraLockableTextInputView) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) = handleFocusChange(focusState)
    private fun handleFocusChange(focusState: FocusState) {
        view.onFocusChange(focusState)
    }
}
