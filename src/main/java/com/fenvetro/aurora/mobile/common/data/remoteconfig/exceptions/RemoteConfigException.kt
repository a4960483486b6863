/*
 * Sealed root of remote-config failures, so subclasses must share its package and module.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions

sealed class RemoteConfigException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
