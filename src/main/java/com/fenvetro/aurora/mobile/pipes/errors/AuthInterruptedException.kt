/*
 * Exception signalling that authentication stopped before a session became available, keeping the
 * cause.
 */
package com.fenvetro.aurora.mobile.pipes.errors

import com.fenvetro.aurora.mobile.core.exceptions.IOException

class AuthInterruptedException(cause: Throwable?)
    : IOException("Authentication was interrupted - session is not available", cause)
