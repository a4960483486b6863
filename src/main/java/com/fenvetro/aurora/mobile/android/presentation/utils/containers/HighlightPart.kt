package com.fenvetro.aurora.mobile.android.presentation.utils.containers

/**
 * Subclasses pass their own copies of the three values; read picks one source by isRes.
 */
abstract class HighlightPart(
    private val isRes: Boolean,
    private val resId: Int,
    private val resObj: Any?
) {
    // Resolves either the resource id or the stored object, depending on isRes
    fun read(getter: ExchangeFactory): Any = if (isRes) getter.fromResource(resId) else getter.fromObject(resObj)

    /**
     * fromResource receives resId, and fromObject receives the stored object, which may be null.
     */
    interface ExchangeFactory {
        fun fromResource(id: Int): Any
        fun fromObject(value: Any?): Any
    }
}
