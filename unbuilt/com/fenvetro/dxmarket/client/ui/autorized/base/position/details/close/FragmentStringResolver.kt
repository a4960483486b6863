package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.ResourceContainer

/**
 * Values pass through unchanged, and resource ids go through the fragment's getString. That call
 * needs the fragment to be attached.
 */
class FragmentStringResolver(
    private val fragment: PositionCloseFragment,
) : ResourceContainer.Resolver<CharSequence> {
    override fun fromValue(value: CharSequence): CharSequence {
        return value
    }

    override fun fromResource(resId: Int): CharSequence {
        return fragment.getString(resId)
    }
}
