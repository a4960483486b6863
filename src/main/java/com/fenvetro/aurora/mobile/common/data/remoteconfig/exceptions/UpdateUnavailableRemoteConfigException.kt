/*
 * Remote-config failure subtype that carries only message and cause, nothing else.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions

class UpdateUnavailableRemoteConfigException(
    message: String?,
    cause: Throwable?
) : RemoteConfigException(message, cause)
