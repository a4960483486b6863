package com.fenvetro.aurora.mobile.core.exceptions

/**
 * A transport failure (connection lost, pipe broken, response lost): the base of the pipes errors,
 * retried by the callers that catch it.
 */
open class IOException(
    message: String? = null,
    cause: Throwable? = null,
) : java.io.IOException(message, cause)
