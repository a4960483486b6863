package com.fenvetro.aurora.mobile.android.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument

@Suppress("ClassName")
object Routes {
    val signupRoute = Route("signup")

    object DebugRoute : Route("debug") {
        object EnvRoute : Route(DebugRoute, "env") {
            val addRoute = Route(EnvRoute, "add")
            val selectRoute = Route(EnvRoute, "select")
        }
    }

    /**
     * The nested login graph RootActivity starts with; its start destination is [Splash]. The
     * screens in it keep the routes of [LoginRoute], [Start], [signupRoute] and [DebugRoute].
     */
    object Login : Route(LoginRoute.route) {
        fun formRoute() = LoginRoute.formRoute.route
        fun passcodeRoute() = LoginRoute.passcodeRoute.route

        fun standard() = LoginRoute.formRoute
        fun passcode() = LoginRoute.passcodeRoute

        /**
         * The quick re-login of the last user; its argument tells where it was opened from.
         */
        object LoginLastUser : Route(LoginRoute, "last_user?$PARAM_FROM={$PARAM_FROM}", navArgument(PARAM_FROM) { nullable = true }) {
            enum class FromDestination { Splash, Passcode }

            fun from(from: FromDestination) = Route(fillParam(route, PARAM_FROM, from.name))
            fun withFrom(from: FromDestination) = from(from)

            fun fromArguments(arguments: Bundle?): FromDestination? =
                arguments?.getString(PARAM_FROM)?.let(FromDestination::valueOf)
        }

        /**
         * The web (SSO) login on the [LoginRoute.WebViewRoute] route.
         */
        object WebView : Route(LoginRoute.WebViewRoute.route) {
            fun withUrl(url: String) = LoginRoute.WebViewRoute.withSignInUrl(url)
            fun url(arguments: Bundle?): Uri = with(LoginRoute.WebViewRoute) { arguments.getSignInUrl() }
        }

        /**
         * A portal link (sign-in, verify, reset password ...) opens in the login web view.
         */
        object Link {
            fun fromUri(uri: String) = WebView.withUrl(uri)
        }
    }

    /**
     * The post-login shell (MainFragment).
     */
    object Main : Route(MainRoute.route) {
        /** The home tab. */
        object Home : NavRoute(MainRoute.route, "home")

        /** The watchlists tab. */
        object Watchlist : NavRoute(MainRoute.watchlistsRoute.route)

        /** The portfolio tab. */
        object Portfolio : NavRoute(MainRoute.portfolioRoute.route) {
            fun createRoute(): NavRoute = this
        }

        /** The search tab. */
        object Search : NavRoute(MainRoute.searchRoute.route) {
            fun root(): NavRoute = this
            fun route(): NavRoute = this
        }

        /** The menu tab and the screens it opens. */
        object Menu : NavRoute(MainRoute.MenuRoute.route) {
            object AccountStatement : NavRoute(MainRoute.MenuRoute.AccountStatementRoute.route)
            val News: NavRoute get() = Sections.News
            val Settings: NavRoute get() = Main.Settings.Home
            fun history(): NavRoute = NavRoute(MainRoute.MenuRoute.historyRoute.route)
        }

        /** The account list and the cash balances of one account. */
        object Accounts : NavRoute(MainRoute.MenuRoute.AccountsRoute.route) {
            object CashBalances : NavRoute(
                MainRoute.MenuRoute.AccountsRoute.CashBalancesRoute.route,
                *MainRoute.MenuRoute.AccountsRoute.CashBalancesRoute.navArgs,
            ) {
                fun path(accountId: Int): NavRoute =
                    NavRoute(MainRoute.MenuRoute.AccountsRoute.CashBalancesRoute.withAccountId(accountId).route)

                fun accountId(entry: NavBackStackEntry): Int =
                    MainRoute.MenuRoute.AccountsRoute.CashBalancesRoute.getAccountId(entry)
            }
        }

        object Sections {
            /** The news list; a news item opens in a browser tab. */
            object News : NavRoute(MainRoute.MenuRoute.NewsRoute.route)
        }

        object Settings {
            /** The settings screen and the screens it opens. */
            object Home : NavRoute(MainRoute.MenuRoute.SettingsRoute.route) {
                val themeRoute = NavRoute(MainRoute.MenuRoute.SettingsRoute.themeRoute.route)

                object Passcode {
                    val changeRoute =
                        NavRoute(MainRoute.MenuRoute.SettingsRoute.PasscodeSettingsRoute.changeRoute.route)
                    val createRoute =
                        NavRoute(MainRoute.MenuRoute.SettingsRoute.PasscodeSettingsRoute.setupRoute.route)
                }

                object ProfileDeletion {
                    val route =
                        NavRoute(MainRoute.MenuRoute.SettingsRoute.ProfileDeletionRoute.requestRoute.route)
                    val completedDialogRoute =
                        NavRoute(MainRoute.MenuRoute.SettingsRoute.ProfileDeletionRoute.successRoute.route)
                }
            }
        }
    }

    /**
     * The sign-up screen: the [signupRoute] route.
     */
    object Signup : Route(signupRoute.route)

    fun signup() = Signup

    /**
     * Full authentication: the login form.
     */
    val Auth: Route get() = LoginRoute.formRoute

    /**
     * An in-app web page with a title: the [WebViewTitleRoute] route.
     */
    object Web : Route(WebViewTitleRoute.route, navArgument(PARAM_WEB_TITLE) { nullable = true }) {
        fun url(arguments: Bundle?): String = with(WebViewTitleRoute) { arguments.getUri() }
        fun title(arguments: Bundle?): String? = with(WebViewTitleRoute) { arguments.getTitle() }
    }

    /**
     * A page opened in a Chrome Custom Tab: the [WebRoute] route.
     */
    object Chrome : Route(WebRoute.route) {
        fun url(arguments: Bundle?): Uri = with(WebRoute) { arguments.getUri() }
        fun forUrl(url: String) = WebRoute.withUri(url)
    }

    /**
     * A link opened outside the app, in a Chrome Custom Tab.
     */
    val Browser: Chrome get() = Chrome

    /**
     * The splash screen, the login graph's start: the [Start] route.
     */
    val Splash: Start get() = Start

    /**
     * The onboarding tips: each tip dialog stands on its onboard route, and its full route is the
     * screen the tip leads to (passcode create, biometric set-up).
     */
    object Onboarding {
        object Passcode : Route(OnboardRoute.PasscodeOnboardRoute.route) {
            fun fullRoute() = OnboardRoute.PasscodeOnboardRoute.createRoute.route
        }

        object Biometric : Route(OnboardRoute.BiometricRoute.route) {
            fun fullRoute() = OnboardRoute.BiometricRoute.createRoute.route
        }
    }

    object Debug {
        object Servers {
            fun add() = DebugRoute.EnvRoute.addRoute.route
            fun select() = DebugRoute.EnvRoute.selectRoute.route
        }
    }

    object LoginRoute : Route("login") {
        val passcodeRoute = Route(LoginRoute, "passcode")
        val formRoute = Route(LoginRoute, "form")

        /**
         * The sign-in URL travels as a single path segment, so withSignInUrl must encode it; a raw
         * URL with slashes would not match this pattern.
         */
        object WebViewRoute : Route(LoginRoute, "webView/{signInUrl}") {
            // Throws instead of returning null, so a missing or absent argument bundle fails on
            // opening the screen rather than later.
            fun Bundle?.getSignInUrl(): Uri =
                this
                    ?.getString(PARAM_SIGN_IN_URL)
                    ?.let(Uri::decode)
                    ?.let(Uri::parse)
                    ?: throw IllegalArgumentException("No sign in uri found in $this")

            fun withSignInUrl(uri: String) =
                Route(fillParam(route, PARAM_SIGN_IN_URL, Uri.encode(uri)))
        }
    }

    object OnboardRoute : Route("onboard") {
        object PasscodeOnboardRoute : Route(OnboardRoute, "passcode") {
            val confirmRoute = Route(PasscodeOnboardRoute, "confirm")
            val createRoute = Route(PasscodeOnboardRoute, "create")
        }

        object BiometricRoute : Route(OnboardRoute, "biometric") {
            val confirmRoute = Route(BiometricRoute, "confirm")
            val createRoute = Route(BiometricRoute, "create")
        }
    }

    object MainRoute : Route("main") {
        val watchlistsRoute = Route(MainRoute, "watchlists")
        val portfolioRoute = Route(MainRoute, "portfolio")
        val searchRoute = Route(MainRoute, "search")
        val currentAccountRoute = Route(MainRoute, "current_account")

        object MenuRoute : Route(MainRoute, "menu") {
            object AccountsRoute : Route(MenuRoute, "accounts") {
                object CashBalancesRoute :
                    Route(AccountsRoute, "{${PARAM_ACCOUNT_ID}}/cash_balances", Route.intArg(PARAM_ACCOUNT_ID)) {
                    /**
                     * getInt never returns null for a present bundle, so a missing key yields 0;
                     * the exception covers only a null argument bundle.
                     */
                    fun getAccountId(entry: NavBackStackEntry): Int =
                        entry.arguments?.getInt(PARAM_ACCOUNT_ID) ?: throw IllegalArgumentException("No accountId found in $entry")

                    fun withAccountId(accountId: Int) =
                        Route(fillParam(route, PARAM_ACCOUNT_ID, accountId))
                }
            }

            object AccountStatementRoute : Route(MenuRoute, "account_statement")
            val historyRoute = Route(MenuRoute, "history")

            object NewsRoute : Route(MenuRoute, "news") {
                /**
                 * The leading slash is kept as written, so this path has an extra separator after
                 * "news" compared with its sibling routes.
                 */
                object NewsTabRoute : Route(NewsRoute, "/tab/{$PARAM_WEB_URI}") {
                    fun Bundle?.getTabUri(): Uri =
                        this
                            ?.getString(PARAM_WEB_URI)
                            ?.let(Uri::decode)
                            ?.let(Uri::parse)
                            ?: throw IllegalArgumentException(String.format("No web uri found in %s", this))

                    fun withTabUri(uri: String) =
                        Route(fillParam(route, PARAM_WEB_URI, Uri.encode(uri)))
                }
            }

            object SettingsRoute : Route(MenuRoute, "settings") {
                object PasscodeSettingsRoute : Route(SettingsRoute, "passcode") {
                    val changeRoute = Route(PasscodeSettingsRoute, "change")
                    val setupRoute = Route(PasscodeSettingsRoute, "setup")
                }

                val themeRoute = Route(SettingsRoute, "theme")

                object ProfileDeletionRoute : Route(SettingsRoute, "profile/deletion") {
                    val requestRoute = Route(ProfileDeletionRoute, "request")
                    val successRoute = Route(ProfileDeletionRoute, "success")
                }
            }
        }
    }

    /**
     * The flag is an optional query argument defaulting to false, so the plain "start" destination
     * can be opened without it.
     */
    object Start :
        Route(
            "start?$PARAM_SKIP_SIGN_UP={$PARAM_SKIP_SIGN_UP}",
            navArgument(PARAM_SKIP_SIGN_UP) { defaultValue = false }
        ) {
        // A null bundle reads as false, matching the declared default value.
        fun Bundle?.getSkipSignup(): Boolean =
            this?.getBoolean(PARAM_SKIP_SIGN_UP) ?: false

        fun withSkipSignup(signUpSkipped: Boolean) =
            Route(fillParam(route, PARAM_SKIP_SIGN_UP, signUpSkipped))

        fun isOpenedFromSignup(arguments: Bundle?) = arguments.getSkipSignup()

        fun destination(openedFromSignup: Boolean) = withSkipSignup(openedFromSignup)
    }

    object WebRoute : Route(
        "web/{$PARAM_WEB_URI}",
    ) {
        fun Bundle?.getUri(): Uri =
            this
                ?.getString(PARAM_WEB_URI)
                ?.let(Uri::decode)
                ?.let(Uri::parse)
                ?: throw IllegalArgumentException(String.format("No web uri found in %s", this))

        fun withUri(uri: String) =
            Route(fillParam(route, PARAM_WEB_URI, Uri.encode(uri)))
    }

    /**
     * Only the URI is a required path segment; the title is an optional query argument and is not
     * encoded here, unlike the URI.
     */
    object WebViewTitleRoute : Route(
        "webview/{$PARAM_WEB_URI}?$PARAM_WEB_TITLE={$PARAM_WEB_TITLE}",
    ) {
        /**
         * Returns null when no title was supplied, so callers choose their own fallback.
         */
        fun Bundle?.getTitle(): String? =
            this?.getString(PARAM_WEB_TITLE)

        /**
         * Unlike the other URI getters this returns the parsed URI back as a String.
         */
        fun Bundle?.getUri(): String =
            this
                ?.getString(PARAM_WEB_URI)
                ?.let(Uri::decode)
                ?.let(Uri::parse)
                ?.toString()
                ?: throw IllegalArgumentException(String.format("No web uri found in %s", this))

        fun withUriAndTitle(
            uri: String,
            title: String?,
        ) = Route(
            fillParam(
                fillParam(route, PARAM_WEB_URI, Uri.encode(uri)),
                PARAM_WEB_TITLE,
                title
            )
        )
    }
}

private const val PARAM_ACCOUNT_ID = "accountId"
private const val PARAM_WEB_URI = "uri"
private const val PARAM_WEB_TITLE = "title"
private const val PARAM_SIGN_IN_URL = "signInUrl"
private const val PARAM_SKIP_SIGN_UP = "skipSignup"
private const val PARAM_FROM = "from"
