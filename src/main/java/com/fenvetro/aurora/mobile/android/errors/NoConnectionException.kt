package com.fenvetro.aurora.mobile.android.errors

/**
 * The app could not reach its server (the splash screen's start-up failed); its cause is the
 * original error.
 */
class NoConnectionException(cause: Throwable) : Exception(cause.message, cause)
