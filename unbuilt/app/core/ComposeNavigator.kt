/*
 * Opens navigation-graph destinations in browser custom tabs instead of showing them as screens.
 * Each destination carries a builder function. navigate calls it with the arguments, applies the
 * returned toolbar and navigation bar colors, runs the launch callback and opens the URL. A
 * missing custom-tab activity is passed to the error listener rather than thrown. Nothing is kept
 * on a back stack: navigate returns null and popBackStack always reports success.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.fenvetro.aurora.mobile.navigation.chrome.utils.error.NavigationChromeException

/**
 * Navigator that opens destinations in Chrome custom tabs.
 *
 * [navigationErrorListener] — listener to report consumed errors.
 */
@Navigator.Name("chrome")
internal class ComposeNavigator(
    private val context: Context,
    private var navigationErrorListener: ErrorConsumer
) : Navigator<ComposeNavigator.ChromeDestination>() {


    override fun createDestination(): ChromeDestination {
        return ChromeDestination(this)
    }


    override fun navigate(
        destination: ChromeDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        // With the default builder this is null, so no colors are set and no URL opens.
        val destinationInfo = destination.builder(args)
        val builder = CustomTabsIntent.Builder()
        val colorSchemeBuilder = CustomTabColorSchemeParams.Builder()
        destinationInfo?.toolbarColor?.let { toolbarColor ->
            colorSchemeBuilder.setToolbarColor(ContextCompat.getColor(context, toolbarColor))
        }
        destinationInfo?.navigationBarColor?.let { navigationBarColor ->
            colorSchemeBuilder.setNavigationBarColor(
                ContextCompat.getColor(
                    context,
                    navigationBarColor
                )
            )
        }
        builder.setDefaultColorSchemeParams(colorSchemeBuilder.build())
        try {
            val customTabsIntent = builder.build()
            // The callback runs before launchUrl, so it still runs when the launch then fails with
            // ActivityNotFoundException.
            destinationInfo?.url?.let { url ->
                destinationInfo.onLaunch()
                customTabsIntent.launchUrl(context, url)
            }
        } catch (e: ActivityNotFoundException) {
            // An exception without a message is dropped without reaching the listener.
            e.message?.let { message ->
                navigationErrorListener.accept(
                    NavigationChromeException.ChromeActivityNotFoundException(message, e)
                )
            }
        }
        // Returning null means no destination is added to the back stack.
        return null
    }


    override fun popBackStack(): Boolean {
        return true
    }


    internal class ChromeDestination(
        navigator: Navigator<out NavDestination>,
        var builder: (Bundle?) -> ChromeDestinationBuilder? = DefaultBuilderFunction
    ) : NavDestination(navigator) {

        /**
         * Default builder: returns null for any arguments, so navigate opens nothing.
         */
        private object DefaultBuilderFunction : (Bundle?) -> ChromeDestinationBuilder? {
            override fun invoke(p1: Bundle?): ChromeDestinationBuilder? {
                return null
            }

        }

    }


    internal class ChromeDestinationBuilder(
        navigator: ComposeNavigator,
        route: String
    ) : NavDestinationBuilder<ChromeDestination>(navigator, route) {

        @ColorRes
        var toolbarColor: Int = 0

        @ColorRes
        var navigationBarColor: Int = 0

        /**
         * Defaults to Uri.EMPTY and is never null, so navigate passes it to launchUrl whenever a
         * builder is returned.
         */
        var url: Uri = Uri.EMPTY

        var onLaunch: () -> Unit = { }

    }

}
