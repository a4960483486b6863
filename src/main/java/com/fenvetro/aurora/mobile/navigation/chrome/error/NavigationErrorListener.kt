package com.fenvetro.aurora.mobile.navigation.chrome.error

/**
 * Told when ChromeCustomTabsNavigator cannot open a url (no browser, or permission denied).
 */
fun interface NavigationErrorListener {
    fun onError(error: Throwable)
}
