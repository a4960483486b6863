/*
 * RootActivity hosts the app's Compose UI: a NavHost that starts at the login route and moves to a
 * main route embedding a MainFragment, with notification, biometric-prompt and debug overlays
 * drawn above it. The chosen AppTheme comes from the view model's themeState and drives three
 * things: the AppCompat night mode, the content set through setContent, and the styling of the
 * status and navigation bars. A local themeState flow carries the system night mode from
 * configuration changes into the running composition without calling setContent again. Auth state
 * is watched so that losing authorization while on the main route sends the user back to login.
 * The flags isActive and isSystemDark on the view model decide whether bar colors may be
 * overwritten; applyTransientSystemBars and resetSystemBarsColor toggle them.
 */
package com.fenvetro.aurora.mobile.android.presentation.root

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.core.AppMaterialTheme
import app.core.Analytics
import app.core.AuthStateAware
import com.fenvetro.aurora.mobile.navigation.chrome.ChromeCustomTabsNavigator
import app.core.ColorRes
import app.core.ComponentActivityBase
import app.core.DividerComposable
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import app.core.LoggerFactory
import app.core.attachDisposableLogger
import app.core.composableRoute
import androidx.core.content.ContextCompat.getColor
import app.core.includeAnimatedStateTransitions
import app.core.isDarkTheme
import app.core.isNightMode
import app.core.resolveDarkTheme
import com.fenvetro.aurora.mobile.android.interactors.authentication.Authorized
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutWatcherInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.TransportLifecycleObserver
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.addLoginNavigation
import com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptContent
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugWidget
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.notification.view.NotificationDisplay
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import javax.inject.Inject

class RootActivity : ComponentActivityBase() {

    @Inject lateinit var logoutWatcherInteractor: LogoutWatcherInteractor
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var notificationChannel: NotificationChannel

    @Inject lateinit var authStateAware: AuthStateAware
    @Inject lateinit var transportLifecycleObserver: TransportLifecycleObserver
    @Inject lateinit var notifier: Notifier

    /**
     * Set from AndroidFragment's onUpdate callback. The fragment is held weakly, so get() can
     * return null after the fragment is gone.
     */
    var fragmentRef = WeakReference<MainFragment?>(null)

    private val viewModel: RootViewModel by viewModels()
    private val logger = LoggerFactory.createLogger("RootActivity")

    // System night mode, updated on configuration changes; null until the first change
    private val themeState: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    /**
     * Each emission of the view model's theme runs the full theme path: night mode, new content,
     * window flags, then navigation-bar appearance. The collection lives in the coroutine scope it
     * is given, which onCreate supplies.
     */
    private fun observeThemeChange(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            viewModel.themeState.collect { theme ->
                applyNightMode(theme)
                setComposableContent(theme)
                val darkTheme = theme.resolveDarkTheme(isDarkTheme())
                configureWindow(darkTheme)
                // Runs after configureWindow, which replaces decorView.systemUiVisibility
                // outright. On O to Q this call then only toggles the light-navigation bit on top
                // of that result.
                window.applySystemBarsAppearance(darkTheme)
            }
        }
    }

    /**
     * Returns early while the activity is being recreated for a configuration change. Setting both
     * flags stops configureWindow and applySystemBarsAppearance from painting the status and
     * navigation bar colors. The window itself is not restyled here.
     */
    fun applyTransientSystemBars() {
        if (isChangingConfigurations) return
        viewModel.isActive = true
        viewModel.isSystemDark = true
    }

    /**
     * Clears both flags, then reapplies configureWindow so the default bar colors come back. It
     * resolves the theme through viewModel.isDarkTheme inside a coroutine.
     */
    fun resetSystemBarsColor() {
        viewModel.isActive = false
        viewModel.isSystemDark = false
        lifecycleScope.launch {
            val theme = viewModel.isDarkTheme(isDarkTheme())
            configureWindow(theme)
        }
    }

    /**
     * The theme parameter is fixed for this content. Only the system night-mode part can change
     * afterwards, through themeState, without a new setContent call.
     */
    private fun setComposableContent(theme: AppTheme) {
        setContent {
            val context = LocalContext.current
            // remember keeps one navigator across recompositions. Navigation errors are passed to
            // notifier.error.
            val navigator = remember { ChromeCustomTabsNavigator(context, navigationErrorListener = notifier::error) }
            val navController = rememberNavController(navigator)
            navController.attachDisposableLogger()
            val systemTheme by themeState.collectAsState()
            // systemTheme is null until the first configuration change, so until then the
            // activity's own isDarkTheme() result is used.
            val darkTheme = theme.resolveDarkTheme(systemTheme ?: isDarkTheme())
            AppMaterialTheme(darkTheme, animated = true) {
                GlobalModalBottomSheet {
                    Box(modifier = Modifier.background(MaterialTheme.colors.background), contentAlignment = Alignment.TopStart) {
                        NavHost(
                            navController = navController,
                            startDestination = Routes.Login.route(),
                        ) {
                            // The trailing lambda runs when the login flow finishes.
                            // launchSingleTop stops a second Main entry from being stacked if Main
                            // is already on top.
                            addLoginNavigation(navController = navController, analytics = analytics) {
                                navController.navigate(Routes.Main.route()) {
                                    launchSingleTop = true
                                    includeAnimatedStateTransitions()
                                }
                            }
                            composableRoute(Routes.Main) {
                                DividerComposable(color = colorResource(ColorRes.dx_divider_gray))
                                // Runs on every composition of the Main route, in addition to the
                                // call in onCreate.
                                viewModel.listenToThemeSettingChanges()
                                // The lifecycle state is read once per composition and is not
                                // Compose state. A lifecycle change alone therefore does not
                                // recompose this block. The fragment is composed only while the
                                // activity is STARTED or RESUMED; otherwise the route shows only
                                // the divider.
                                val herdState = this@RootActivity.lifecycle.currentState
                                if (herdState == Lifecycle.State.STARTED || herdState == Lifecycle.State.RESUMED) {
                                    AndroidFragment<MainFragment>(modifier = Modifier.fillMaxSize(), fragmentState = rememberFragmentState(), arguments = Bundle.EMPTY, onUpdate = { fragment -> fragmentRef = WeakReference(fragment) })
                                }
                            }
                        }
                        val chromeState by authStateAware.state.collectAsState()
                        // The effect restarts on each auth state change. Only a non-Authorized
                        // state while Main is the current route causes navigation to Login; on any
                        // other route nothing happens.
                        LaunchedEffect(chromeState) {
                            if (chromeState !is Authorized) {
                                val currentRoute = navController.currentBackStackEntry?.destination?.route
                                if (currentRoute == Routes.Main.route()) {
                                    navController.navigate(Routes.Login.route()) {
                                        launchSingleTop = true
                                        includeAnimatedStateTransitions()
                                    }
                                }
                            }
                        }
                        // Starts as null, so the notification display is shown before the first
                        // back-stack entry. It is hidden only while the current route is Main.
                        val currentEntry by navController.currentBackStackEntryFlow.collectAsState(null)
                        if (currentEntry?.destination?.route != Routes.Main.route()) {
                            NotificationDisplay(notificationChannel)
                        }
                        // Box stacks later children above earlier ones, so the biometric prompt
                        // and debug widget draw over the NavHost.
                        BiometricPromptContent()
                        DebugWidget(navController)
                    }
                }
            }
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added and the translucent flags are cleared so that
     * statusBarColor and navigationBarColor take effect. Each color is written only while its
     * view-model flag is false. systemUiVisibility is replaced, not merged: a dark theme leaves
     * only LAYOUT_STABLE, which also drops any light-bar bits.
     */
    private fun configureWindow(isDarkTheme: Boolean): Window {
        return window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            if (!viewModel.isActive) {
                statusBarColor = getColor(this@RootActivity, ColorRes.black20)
            }
            if (!viewModel.isSystemDark) {
                navigationBarColor = getColor(this@RootActivity, ColorRes.dx_background)
            }
            if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
                // The mask limits the change to the light-status-bars bit. Passing 0 clears it,
                // which gives light icons on a dark theme.
                insetsController?.setSystemBarsAppearance(
                    if (isDarkTheme) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                )
            }
            decorView.systemUiVisibility = if (isDarkTheme) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26 (O), so older
                    // releases get the light status bar alone.
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

    /**
     * Pushing the night mode into themeState recomposes the existing content with the new system
     * value. The window is then restyled inside a coroutine, using the view model's resolution of
     * the new night mode.
     */
    override fun onConfigurationChanged(newConfiguration: Configuration) {
        logger.info("onConfigurationChanged, newConfiguration = $newConfiguration")
        super.onConfigurationChanged(newConfiguration)
        themeState.value = newConfiguration.isNightMode()
        lifecycleScope.launch {
            val darkTheme = viewModel.isDarkTheme(newConfiguration.isNightMode())
            window.applySystemBarsAppearance(isDarkTheme = darkTheme)
            configureWindow(darkTheme)
        }
    }

    /**
     * Dispatchers.Main, unlike Main.immediate, posts the block, so it runs after onCreate returns.
     * Inside it, content is set with the current theme before the transport observer is attached
     * and theme collection starts. observeThemeChange launches a child coroutine in this same
     * lifecycle scope.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logoutWatcherInteractor.watch()
        viewModel.listenToThemeSettingChanges()
        lifecycleScope.launch(Dispatchers.Main) {
            val theme = viewModel.themeState.value
            applyNightMode(theme)
            setComposableContent(theme)
            lifecycle.addObserver(transportLifecycleObserver)
            observeThemeChange(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call made in onCreate's coroutine.
        lifecycle.removeObserver(transportLifecycleObserver)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handed to the back dispatcher and always reported as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Sets AppCompat's default night mode, which is process-wide rather than specific to this
     * activity. Each AppTheme value maps to one mode.
     */
    private fun applyNightMode(theme: AppTheme) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                AppTheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                AppTheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                AppTheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    /**
     * Styles only the navigation bar, choosing by API level. On R and later, the insets-controller
     * mask touches only the light-navigation bit. On O to Q, the bit is toggled in
     * systemUiVisibility and other bits are kept: under a dark theme, LIGHT_STATUS_BAR |
     * LIGHT_NAVIGATION_BAR becomes LIGHT_STATUS_BAR.
     */
    private fun Window.applySystemBarsAppearance(isDarkTheme: Boolean) {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        when {
            Build.VERSION_CODES.R <= Build.VERSION.SDK_INT -> {
                val systemDark = if (isDarkTheme) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                insetsController?.setSystemBarsAppearance(systemDark, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
                // The return leaves the whole function, so the navigation bar color set by
                // applyTransientSystemBars' caller is kept.
                if (viewModel.isSystemDark) return
                navigationBarColor = getColor(this@RootActivity, ColorRes.dx_background)
            }

            Build.VERSION_CODES.O <= Build.VERSION.SDK_INT -> {
                val systemUiVisibility = if (isDarkTheme) {
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                } else {
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                decorView.systemUiVisibility = systemUiVisibility
                if (viewModel.isSystemDark) return
                navigationBarColor = getColor(this@RootActivity, ColorRes.dx_background)
            }

            else -> {
                // Below O there is no light-navigation flag. A light theme therefore sets the
                // navigation bar to black, while a dark theme leaves it unchanged.
                if (!isDarkTheme) {
                    navigationBarColor = Color.BLACK
                }
            }
        }
    }
}
