/*
 * Sealed failures of starting a chrome activity, so a when over them is exhaustive; the not-found
 * case always carries the platform ActivityNotFoundException as cause.
 */
package com.fenvetro.aurora.mobile.navigation.chrome.error

import android.content.ActivityNotFoundException

sealed class NavigationChromeException(
    message: String?,
    cause: Throwable?,
) : Exception(message, cause) {
    class ChromeActivityNotFoundException(
        message: String,
        cause: ActivityNotFoundException,
    ) : NavigationChromeException(message, cause)

    class ChromeSecurityException(
        message: String,
        cause: Throwable,
    ) : NavigationChromeException(message, cause)
}
