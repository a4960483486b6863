/*
 * Base for pipe errors, with message and cause both optional.
 */
package com.fenvetro.aurora.mobile.pipes.errors

abstract class PipeException(
    message: String? = null,
    cause: Throwable? = null,
) : Throwable(message, cause)
