/*
 * Remote-config failure subtype holding only a message and an optional cause.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions

class UpdateMessageInvalidRemoteConfigException(
    message: String?,
    cause: Throwable?
) : RemoteConfigException(message, cause)
