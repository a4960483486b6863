/*
 * Remote-config failure subtype; like its siblings, it passes message and cause through.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions

class UpdateStreamRemoteConfigException(
    message: String?,
    cause: Throwable?
) : RemoteConfigException(message, cause)
