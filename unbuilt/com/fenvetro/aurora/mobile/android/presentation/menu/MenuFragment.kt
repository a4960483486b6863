/*
 * Hosts the menu as a Compose navigation graph inside a fragment. onCreateView builds a
 * ComposeView with a nav controller that also registers ChromeCustomTabsNavigator, themes the
 * content from the settings flow, and attaches a listener that shows or hides the chrome as
 * destinations change. onViewCreated then applies options that turn off the bottom bar. The menu
 * graph gets the nav controller, analytics and a callback that returns to home through the main
 * fragment.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.menuNavGraph
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationCenter
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.navigation.chrome.ChromeCustomTabsNavigator
import com.fenvetro.dxmarket.client.presentation.common.generic.activity.MainFragment
import javax.inject.Inject
import app.core.Analytics
import q.BaseFragment
import q.ChromeOptions
import q.findMainFragment
import q.hideChrome
import q.setChromeOptions
import q.showChrome

class MenuFragment : BaseFragment() {
    /**
     * These lateinit fields must be injected before onCreateView runs, or reading them throws.
     */
    @Inject lateinit var settingsRepo: SettingsRepo
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var notifier: NotificationCenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This runs only when the menu graph calls it. The cast throws if findMainFragment returns
        // anything other than a MainFragment.
        val goToWatchlists = {
            (requireActivity().findMainFragment() as MainFragment).navigateToHome()
        }
        return ComposeView(requireContext()).apply {
            // This ties the composition to the fragment's view lifecycle, so the DisposableEffect
            // below removes its listener when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current
                // remember keeps one navigator across recompositions, matching the one passed to
                // rememberNavController.
                val customTabsNavigator = remember {
                    ChromeCustomTabsNavigator(
                        context = context,
                        errorHandler = notifier::error,
                    )
                }
                val navController = rememberNavController(customTabsNavigator)

                // The key true never changes, so the listener is added once for the composition
                // and removed only when it is disposed.
                DisposableEffect(true) {
                    // The chrome is shown only on the menu's start screen
                    val listener =
                        NavController.OnDestinationChangedListener { _, destination, _ ->
                            if (destination.route == Routes.Menu.Root.instance.route) {
                                showChrome()
                            } else {
                                hideChrome()
                            }
                        }
                    navController.addOnDestinationChangedListener(listener)
                    onDispose { navController.removeOnDestinationChangedListener(listener) }
                }

                // Until the settings flow emits, SYSTEM is used, so the first frame follows the
                // system theme.
                val theme by settingsRepo.appTheme().get().collectAsState(AppTheme.SYSTEM)
                AuroraTheme(theme) {
                    NavHost(
                        navController = navController,
                        startDestination = Routes.Menu.Root.instance.route,
                    ) {
                        menuNavGraph(navController, analytics, goToWatchlists)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This applies options with showBottomBar false while the menu is on screen.
        setChromeOptions(MenuChromeOptions())
    }

    class MenuChromeOptions : ChromeOptions {
        override val showBottomBar: Boolean
            get() = false
    }
}
