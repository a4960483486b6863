/*
 * Exception for a pipe closed with an error; its message embeds both the code and the message, and
 * prints "null" for either one that is absent.
 */
package com.fenvetro.aurora.mobile.pipes.errors

import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.pipestone.api.util.ErrorTO

open class PipeBrokenException(message: String? = null, code: String? = null, cause: Throwable? = null)
    : IOException("Pipe has been closed with error: [code]: $code, [message]: $message", cause) {

    constructor(error: ErrorTO) : this(error.message, error.errorCode)
    constructor(cause: Throwable) : this(null, null, cause)
}
