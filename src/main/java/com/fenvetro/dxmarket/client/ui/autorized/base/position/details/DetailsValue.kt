/*
 * Sealed type for a details value, holding either pips text or plain text.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import com.fenvetro.mobile.dx.library.pipstextview.PipsText

internal sealed class DetailsValue {
    data class PipsValue(val pipsText: PipsText) : DetailsValue()
    data class TextValue(val text: CharSequence) : DetailsValue()
}
