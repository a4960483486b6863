/*
 * Groups session settings and cache timing values, and every one of them is nullable.
 */
package app.core

data class SessionConfigs(
    val sessionEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionRestartTimeout: Int?,
    val cacheDuration: Int?,
    val cacheUpdatedTime: Long?
)
