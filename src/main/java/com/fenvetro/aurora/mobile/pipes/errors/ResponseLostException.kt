/*
 * Exception for a lost response that keeps the unanswered request and prints it in its message.
 */
package com.fenvetro.aurora.mobile.pipes.errors

import com.fenvetro.aurora.mobile.core.exceptions.IOException

open class ResponseLostException(val request: Any?, cause: Throwable? = null)
    : IOException("Response has been lost in the depths, request: $request", cause)
