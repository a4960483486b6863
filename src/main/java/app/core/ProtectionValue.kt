/*
 * Pairs a pips-formatted price with its points text for a protection value.
 */
package app.core

import com.fenvetro.mobile.dx.library.pipstextview.PipsText

data class ProtectionValue(val priceValue: PipsText, val pointsValue: CharSequence)
