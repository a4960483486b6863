package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentProvider

/**
 * The session feeds the older screens share, by key.
 */
object FeedTypes {
    val INSTRUMENT_SEARCH = FeedKey(InstrumentProvider.INSTANCE, "instrument_search")
}
