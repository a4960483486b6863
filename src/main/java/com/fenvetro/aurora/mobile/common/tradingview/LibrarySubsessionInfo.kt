/*
 * Serializable description of a subsession, in which the snake_case keys map to camelCase
 * properties that may be null.
 */
package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LibrarySubsessionInfo(
    val description: String,
    val id: LibrarySessionId,
    val session: String,
    @SerialName("session_correction")
    val sessionCorrection: String?,
    @SerialName("session_display")
    val sessionDisplay: String?
)
