/*
 * Sealed error hierarchy for Chrome navigation failures, so callers can match it exhaustively; its
 * one subtype wraps an ActivityNotFoundException.
 */
package com.fenvetro.aurora.mobile.navigation.chrome.utils.error

import android.content.ActivityNotFoundException

sealed class NavigationChromeException(message: String?, cause: Throwable?) : Exception(message, cause) {

    class ChromeActivityNotFoundException(message: String, cause: ActivityNotFoundException) :
            NavigationChromeException(message, cause)
}
