/*
 * Remote-config failure subtype adding nothing beyond the base message and cause.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions

class UpdateNotFetchedRemoteConfigException(
    message: String?,
    cause: Throwable?
) : RemoteConfigException(message, cause)
