/*
 * Adapts PositionCloseFragment to HighlightPart.ExchangeFactory: plain values pass through with
 * null turned into an empty string, and resource ids are resolved through the fragment's
 * getString.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.HighlightPart

class FragmentStringResolver(
    private val fragment: PositionCloseFragment,
) : HighlightPart.ExchangeFactory {
    override fun fromObject(value: Any?): Any {
        return value ?: ""
    }

    override fun fromResource(resId: Int): Any {
        return fragment.getString(resId)
    }
}
