/*
 * Opens Navigation destinations in a Custom Tab. Each Destination holds a function that turns the
 * navigation arguments into a DestinationBuilder carrying colours, a URI and a callback. navigate
 * runs that function, applies the colours, fires the callback and launches the URL. If launching
 * fails, it falls back to a plain ACTION_VIEW intent and reports what still fails to
 * navigationErrorListener.
 */
package com.fenvetro.aurora.mobile.navigation.chrome

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

import com.fenvetro.aurora.mobile.navigation.chrome.error.NavigationChromeException

import com.fenvetro.aurora.mobile.navigation.chrome.error.NavigationErrorListener

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(
    private val context: Context,
    var navigationErrorListener: NavigationErrorListener,
) : Navigator<ChromeCustomTabsNavigator.Destination>() {

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        // The default builder function returns null, and then no colours are set and nothing is
        // launched.
        val builder = destination.builder.invoke(args)
        val intent = CustomTabsIntent.Builder().apply {
            val params = CustomTabColorSchemeParams.Builder().apply {
                if (builder != null) {
                    // toolbarColor and navigationBarColor are colour resource ids, resolved
                    // against context here.
                    setToolbarColor(ContextCompat.getColor(context, builder.toolbarColor))
                }
                if (builder != null) {
                    setNavigationBarColor(
                        ContextCompat.getColor(
                            context,
                            builder.navigationBarColor
                        )
                    )
                }
            }.build()
            setDefaultColorSchemeParams(params)
        }
        // uri is non-null by type, so this block runs whenever builder is non-null, even for
        // Uri.EMPTY.
        builder?.uri?.let { uri ->
            try {
                // onNavigate runs after the intent is built but before launchUrl, so it fires even
                // when the launch then throws.
                intent.build()
                    .also { builder.onNavigate.invoke() }
                    .launchUrl(context, uri)
            } catch (ex: ActivityNotFoundException) {
                val newIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The view intent is started only if some app resolves it; otherwise the original
                // exception is wrapped and reported.
                if (newIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(newIntent)
                } else {
                    navigationErrorListener.onError(
                        NavigationChromeException.ChromeActivityNotFoundException(
                            "No browser available to handle the URL",
                            ex
                        )
                    )
                }
            } catch (ex: SecurityException) {
                // launchUrl may throw a SecurityException; fall back to a plain view intent.
                try {
                    val newIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(newIntent)
                } catch (e: Throwable) {
                    navigationErrorListener.onError(
                        NavigationChromeException.ChromeSecurityException(
                            "Permission denied.",
                            e,
                        ),
                    )
                }
            }
        }
        // Returning null tells the Navigation library that nothing was added to the back stack.
        return null
    }

    /**
     * Reports a successful pop without removing anything, since navigate never pushes an entry.
     */
    override fun popBackStack(): Boolean = true

    /**
     * The builder default returns null, so navigate does nothing until chrome() assigns a real
     * function.
     */
    class Destination(
        navigator: Navigator<out NavDestination>,
        var builder: (Bundle?) -> DestinationBuilder? = { null },
    ) : NavDestination(navigator)

    class DestinationBuilder(navigator: ChromeCustomTabsNavigator, route: String) :
        NavDestinationBuilder<Destination>(navigator, route) {
        var toolbarColor: Int = 0
        var navigationBarColor: Int = 0
        var uri: Uri = Uri.EMPTY
        var onNavigate: () -> Unit = {}
    }
}
