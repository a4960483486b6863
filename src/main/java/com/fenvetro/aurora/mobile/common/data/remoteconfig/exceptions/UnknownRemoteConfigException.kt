/*
 * Remote-config failure subtype with only message and cause, no extra fields.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions

class UnknownRemoteConfigException(
    message: String?,
    cause: Throwable?
) : RemoteConfigException(message, cause)
