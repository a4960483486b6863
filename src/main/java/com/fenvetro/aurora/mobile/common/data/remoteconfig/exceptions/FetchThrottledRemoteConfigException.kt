/*
 * Remote-config failure carrying an endTimestampMs value beside message and cause.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions

class FetchThrottledRemoteConfigException(
    val endTimestampMs: Long,
    message: String?,
    cause: Throwable?
) : RemoteConfigException(message, cause)
