/*
 * Hosts the main screen as a fragment that puts a Compose tree into its layout, builds a
 * navigation controller there and keeps the view model told which tab is selected and whether the
 * bottom bar shows. The controller is kept in a nullable field so the child fragment factory,
 * close handling and configuration changes can reach it later. UI events arrive through onUiEvent
 * and go to a nested processor that may navigate up to close the active child screen. Theme is
 * followed two ways: view model state refreshes the background, and configuration changes push a
 * dark flag into a state flow read by the Compose tree.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import app.core.Analytics
import app.core.HiltMainFragment
import app.core.NavigationFragmentFactory
import app.core.FragmentMainBinding
import com.fenvetro.aurora.mobile.android.R
import app.core.UiEvent
import app.core.UiEventListener
import app.core.disposeWith
import app.core.findNavHostFragment
import app.core.getAppScope
import app.core.getClientComponent
import app.core.isDarkTheme
import app.core.isNightMode
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.currentDestinationFlow
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.view.NotificationDisplay
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionsPrompt
import com.fenvetro.aurora.mobile.android.presentation.utils.hideKeyboard
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard
import com.fenvetro.aurora.mobile.android.presentation.views.utils.keyboardAsState
import com.fenvetro.aurora.mobile.navigation.chrome.ChromeCustomTabsNavigator
import com.fenvetro.dxmarket.client.ui.generic.GenericFragment
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MainFragment : HiltMainFragment(R.layout.fragment_main), UiEventListener,
    FragmentManager.OnBackStackChangedListener {

    @Inject
    lateinit var notificationChannel: NotificationChannel

    @Inject
    lateinit var analyticsManager: Analytics

    /**
     * Set from inside the Compose content, so it stays null until composition first runs; every
     * reader must handle null.
     */
    private var navController: NavController? = null

    private val binding by viewBinding(FragmentMainBinding::bind)

    private val vm by viewModels<MainViewModel>()

    // Dark theme flag taken from the last configuration change; null until the first change
    private val darkThemeFlow = MutableStateFlow<Boolean?>(null)

    /**
     * Gives the first child of the primary navigation fragment only when that child is a
     * GenericFragment; null when there is no primary fragment, it has no children, or the first
     * child is some other type.
     */
    val activeGenericFragment: GenericFragment?
        get() = childFragmentManager.primaryNavigationFragment
            ?.takeIf { paf ->
                paf.childFragmentManager.fragments.isNotEmpty()
            }?.run {
                // Index 0 cannot fail here because the takeIf above rejects an empty list.
                childFragmentManager.fragments[0] as? GenericFragment
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        val vendor = getAppScope(requireContext())
        val components = getClientComponent(requireContext())
        // The factory must be set before super.onCreate, where the fragment manager can restore
        // child fragments and needs it to build them. The lambda reads navController lazily, so
        // fragments made later get the controller that composition built.
        childFragmentManager.fragmentFactory = NavigationFragmentFactory(
            vendor,
            components,
            components,
            components,
            components,
            components,
            { navController },
        )

        super.onCreate(savedInstanceState)

        components.analyticCollectors().start()
    }

    override fun onResume() {
        super.onResume()

        // Subscribed again on each resume and tied to this fragment with disposeWith; each batch
        // is sent one notification at a time to the same channel that NotificationDisplay is given
        // below.
        getClientComponent(requireContext()).valueSupplier.get()
            .subscribe { notifications ->
                val channel = notificationChannel
                for (notification in notifications) {
                    channel.send(notification)
                }
            }
            .disposeWith(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeThemeChange()
        childFragmentManager.addOnBackStackChangedListener(this)
        binding.composeView.setContent {

            val uiState by vm.state.collectAsState()
            val currentContext = LocalContext.current
            // remember keeps one navigator across recompositions so the nav controller is not
            // rebuilt around a new one; its error callback is the channel's error method.
            val chromeNavigator = remember {
                ChromeCustomTabsNavigator(currentContext, notificationChannel::error)
            }
            val controller = rememberNavController(chromeNavigator)
            // Stored in the field so code outside composition can navigate and check the route.
            navController = controller

            val darkThemeOverride by darkThemeFlow.collectAsState()
            // Before any configuration change the override is null and the theme comes from the
            // context; after one, the flag from the new configuration wins.
            val darkTheme = darkThemeOverride ?: requireContext().isDarkTheme()

            MainScreen(
                uiState,
                analyticsManager,
                darkTheme,
                navController = controller,
                onAction = vm.onAction,
            )

            // Only on Android 13 (API 33) and later, where posting notifications needs a runtime
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PushNotificationPermissionsPrompt()
            }

            NotificationDisplay(notificationChannel)

            // Keyed on the events flow, so collection goes on while that flow instance stays the
            // same and restarts if it changes.
            LaunchedEffect(vm.events) {
                vm.events.collect { screenEvent ->
                    when (screenEvent) {
                        is MainViewModel.Event.NavigateTo -> {
                            controller.navigateTo(screenEvent.destination.routeFor().route)
                        }
                    }
                }
            }

            LaunchedEffect(controller) {
                controller.currentDestinationFlow.collect { destination ->
                    val route = destination.route
                    // Exact route matches are checked first; any other route that contains the
                    // Portfolio route string still counts as Portfolio. Routes with no match leave
                    // the selected screen unchanged.
                    val screen: MainViewModel.State.Screen? = when {
                        route == Routes.Main.Home.route -> MainViewModel.State.Screen.Home
                        route == Routes.Main.Watchlist.route -> MainViewModel.State.Screen.Watchlist
                        route == Routes.Main.Portfolio.route -> MainViewModel.State.Screen.Portfolio
                        route == Routes.Main.Search.root().route -> MainViewModel.State.Screen.Search
                        route == Routes.Main.Menu.route -> MainViewModel.State.Screen.Menu
                        destination.route?.contains(Routes.Main.Portfolio.route) == true ->
                            MainViewModel.State.Screen.Portfolio
                        else -> null
                    }
                    if (screen != null) {
                        vm.onAction(MainViewModel.Action.ScreenSelected(screen))
                    }
                }
            }

            val keyboard = keyboardAsState()
            val destination = controller.currentDestinationFlow.collectAsState(initial = null)

            // Bottom bar is hidden outside the main routes and while the keyboard is open on search
            LaunchedEffect(keyboard.value, destination.value) {
                // Example: on the Search root with the keyboard open both checks fail, so the bar
                // is hidden; on Home with the keyboard open the route check passes and it stays
                // shown. Off the main routes it is always hidden. isOnMainRoute reads the
                // controller directly, not destination.value.
                val showed = if (isOnMainRoute()) {
                    keyboard.value == Keyboard.Closed ||
                        destination.value?.route != Routes.Main.Search.root().route
                } else {
                    false
                }

                vm.onAction(MainViewModel.Action.SetBottomBarVisible(showed))
            }
        }
    }

    /**
     * False when there is no active GenericFragment.
     */
    fun handleCloseSource(source: Any?): Boolean {
        return activeGenericFragment?.isCloseSource(source) ?: false
    }

    /**
     * Handles events for the given fragment; options menu and action bar invalidations are marked
     * handled by returning true without doing anything.
     */
    class AbstractHelperProcessor(private val mFragment: MainFragment) : DefaultUIEventProcessor() {

        override fun processInvalidateOptionsMenu(event: InvalidateOptionsMenuEvent): Boolean {
            return true
        }

        override fun processInvalidateActionBar(event: InvalidateActionBarEvent): Boolean {
            return true
        }

        override fun processCloseFragment(event: CloseFragmentEvent): Boolean {
            // A strict event closes only when the active GenericFragment claims its source; a
            // non-strict event always closes. The event counts as handled either way.
            val isHandle =
                if (event.isStrictSource()) mFragment.handleCloseSource(event.source)
                else true
            if (isHandle) {
                mFragment.navigateUpIfNeeded()
            }
            return true
        }
    }

    /**
     * Does nothing on a main tab route, so close events never pop past the tab roots.
     */
    fun navigateUpIfNeeded() {
        if (!isOnMainRoute()) {
            navController?.navigateUp()
        }
    }

    override fun onUiEvent(event: UiEvent?): Boolean {
        // A new processor is built for each event; a null event reports false.
        return event?.dispatch(AbstractHelperProcessor(this)) ?: false
    }

    private fun refreshBackgroundColor() {
        with(binding) {
            val context = root.context
            // Reads the color resource again so a theme or configuration change shows on the
            // background view.
            backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        }
    }

    fun observeThemeChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects while the view lifecycle is at least CREATED; distinctUntilChanged
            // refreshes the background once for the first theme value and then only when it
            // changes.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.state.map { it.theme }.distinctUntilChanged().collect {
                    refreshBackgroundColor()
                }
            }
        }
    }

    // Re-opens the current destination in place so that its views pick up the new configuration
    fun popToCurrentDestination() {
        // Returns quietly when there is no nav host fragment.
        val fragment = findNavHostFragment(childFragmentManager) ?: return
        // runCatching drops any exception thrown while finding the controller or navigating.
        runCatching {
            with(fragment.findNavController()) {
                currentDestination?.let {
                    // Popping the destination itself (inclusive) before navigating to the same id
                    // swaps it for a fresh copy instead of stacking a duplicate. The arguments
                    // passed are the host fragment's, not the destination's.
                    val options = NavOptions.Builder().setPopUpTo(
                        destinationId = it.id,
                        inclusive = true,
                    ).build()
                    navigate(it.id, fragment.arguments, options)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshBackgroundColor()
        // The destination is rebuilt after the background refresh; the dark flag is set last,
        // which recomposes the Compose tree with the new theme.
        popToCurrentDestination()
        darkThemeFlow.value = newConfig.isNightMode()
    }

    private fun isOnMainRoute(): Boolean {
        // Besides the exact routes, any route containing "portfolio_fragment" counts as main; with
        // no controller or no current destination the result is false.
        return navController?.currentDestination?.run {
            listOf(
                Routes.Main.Home.route,
                Routes.Main.Watchlist.route,
                Routes.Main.Portfolio.route,
                Routes.Main.Search.root().route,
                Routes.Main.Menu.route,
            ).any { it == route } || route?.contains("portfolio_fragment") == true
        } ?: false
    }

    override fun onBackStackChanged() {
        // Hides the soft keyboard whenever the child back stack changes; does nothing when no
        // activity is attached.
        activity?.window?.decorView?.let(::hideKeyboard)
    }
}
