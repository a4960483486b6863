package com.fenvetro.dxmarket.client.ui.generic

/**
 * A screen of the main shell that can tell whether a close request came from itself.
 */
interface GenericFragment {
    fun isCloseSource(source: Any?): Boolean
}
