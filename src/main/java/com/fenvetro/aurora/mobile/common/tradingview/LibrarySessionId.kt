/*
 * Kotlinx serialization maps each constant to the lowercase string in its SerialName, when
 * encoding and when decoding.
 */
package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Id of a subsession. */
@Serializable
enum class LibrarySessionId {
    @SerialName("regular")
    REGULAR,

    @SerialName("extended")
    EXTENDED,

    @SerialName("premarket")
    PREMARKET,

    @SerialName("postmarket")
    POSTMARKET,
}
