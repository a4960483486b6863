package com.fenvetro.aurora.mobile.common.feature.shortcuts

/**
 * Label reporting a failure together with the count of the attempt that hit it.
 */
data class NetworkError(
    val throwable: Throwable,
    val attemptNumber: Long
) : ShortcutsContract.Label
