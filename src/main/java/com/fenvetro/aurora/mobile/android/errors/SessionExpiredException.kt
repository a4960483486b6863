package com.fenvetro.aurora.mobile.android.errors

/**
 * The server no longer accepts the stored login (token or core session key): the user has to log
 * in again. Its cause is the server's error.
 */
class SessionExpiredException(cause: Throwable) : Exception("Session expired", cause)
