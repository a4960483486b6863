package com.fenvetro.aurora.mobile.android.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.core.NavigationLink
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.aurora.mobile.android.navigation.NavRoute.Companion.appendQueryParam
import com.fenvetro.aurora.mobile.android.navigation.NavRoute.Companion.navArg
import com.fenvetro.aurora.mobile.model.AppUrl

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

        /** The watchlist screens: the watchlists tab itself, all watchlists, instrument choice, create and edit. */
        object WatchlistsScreen : NavRoute(MainRoute.watchlistsRoute.route) {
            val aggregated = NavRoute(MainRoute.watchlistsRoute.route, "aggregated")
            val choose = NavRoute(MainRoute.watchlistsRoute.route, "choose")

            object Create : WatchlistArgs("create")
            object Edit : WatchlistArgs("edit")
        }

        /** A watchlist screen opened with the watchlist's name, type, active flag and id. */
        open class WatchlistArgs(private val screen: String) : NavRoute(
            "${MainRoute.watchlistsRoute.route}/$screen?$PARAM_NAME={$PARAM_NAME}&$PARAM_TYPE={$PARAM_TYPE}&$PARAM_ACTIVE={$PARAM_ACTIVE}&$PARAM_ID={$PARAM_ID}",
            navArg(PARAM_NAME, NavType.StringType, nullable = true),
            navArg(PARAM_TYPE, NavType.StringType, nullable = true),
            navArg(PARAM_ACTIVE, NavType.BoolType),
            navArg(PARAM_ID, NavType.IntType),
        ) {
            fun getName(arguments: Bundle?): String? = arguments?.getString(PARAM_NAME)
            fun getType(arguments: Bundle?): String? = arguments?.getString(PARAM_TYPE)
            fun isActive(arguments: Bundle?): Boolean = arguments?.getBoolean(PARAM_ACTIVE) ?: false
            fun getId(arguments: Bundle?): Int = arguments?.getInt(PARAM_ID) ?: 0

            fun buildRoute(name: String, type: WatchlistType, isActive: Boolean, id: Int): NavRoute = NavRoute(
                "${MainRoute.watchlistsRoute.route}/$screen".appendQueryParam(PARAM_NAME, name)
                    .appendQueryParam(PARAM_TYPE, type.name)
                    .appendQueryParam(PARAM_ACTIVE, isActive.toString())
                    .appendQueryParam(PARAM_ID, id.toString())
            )
        }

        /** The watchlist screens the dx watchlist flows open: add instruments, edit and create a watchlist. */
        object Markets {
            fun tradingRoute(): NavRoute = WatchlistsScreen.choose
            val WatchlistDetails: WatchlistArgs get() = WatchlistsScreen.Edit
            val WatchlistEditor: WatchlistArgs get() = WatchlistsScreen.Create
        }

        /** The (new) trading coordinator's fragment argument: the symbol the symbol details graph passes. */
        object Trading {
            val argument: Routes.Trading.Screen.Args get() = Routes.Trading.Screen.Args
        }

        /** The watchlists tab, as the home screen's summaries open it. */
        val Watchlists: NavRoute get() = Watchlist

        /** Where the trade history goes when it is closed: the menu it was opened from. */
        val HistoryTarget: NavRoute get() = Menu

        /** The portfolio tab. */
        object Portfolio : NavRoute(MainRoute.portfolioRoute.route) {
            fun createRoute(): NavRoute = destination()

            /** The tab and positions view travel as optional query arguments. */
            override val route: String =
                "${MainRoute.portfolioRoute.route}?$PARAM_TAB={$PARAM_TAB}&$PARAM_POSITIONS_STATE={$PARAM_POSITIONS_STATE}"
            override val navArgs = arrayOf(
                navArg(PARAM_TAB, NavType.StringType, nullable = true),
                navArg(PARAM_POSITIONS_STATE, NavType.StringType, nullable = true),
            )

            enum class Tab { Orders, Positions }

            enum class PositionsState { AggregatedExpanded }

            /** The portfolio with no tab or positions view asked for. */
            fun destination(): NavRoute = NavRoute(MainRoute.portfolioRoute.route)

            fun route(tab: Tab): NavRoute = NavRoute(destination().route.appendQueryParam(PARAM_TAB, tab.name))

            fun route(tab: Tab, positionsState: PositionsState): NavRoute =
                NavRoute(route(tab).route.appendQueryParam(PARAM_POSITIONS_STATE, positionsState.name))

            operator fun get(arguments: Bundle?): Tab? = arguments?.getString(PARAM_TAB)?.let(Tab::valueOf)

            fun positionsState(arguments: Bundle?): PositionsState? =
                arguments?.getString(PARAM_POSITIONS_STATE)?.let(PositionsState::valueOf)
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
            object News : NavRoute(MainRoute.MenuRoute.NewsRoute.route) {
                object NewsDetails : NavRoute(MainRoute.MenuRoute.NewsRoute.NewsTabRoute.route) {
                    val pattern: String get() = route

                    fun route(newsUrl: String): NavRoute =
                        NavRoute(MainRoute.MenuRoute.NewsRoute.NewsTabRoute.withTabUri(newsUrl).route)

                    fun newsUrl(bundle: Bundle?): Uri =
                        with(MainRoute.MenuRoute.NewsRoute.NewsTabRoute) { bundle.getTabUri() }
                }
            }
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
     * An instrument opened from search or a list: its symbol details.
     */
    object Instrument {
        fun createRoute(symbol: String): Route = SymbolDetails.symbolRoute(symbol)

        /** The instrument info of a symbol on an exchange. */
        object Details {
            fun buildRoute(symbol: String, exchange: String): Route = with(SymbolDetails.InstrumentInfo) {
                Route(fillParam(symbolRoute(symbol).route, PARAM_EXCHANGE, Uri.encode(exchange)))
            }
        }
    }

    /**
     * Symbol details: an event-only destination that opens the trading screen, the (new) trading
     * coordinator or the instrument info for the symbol.
     */
    object SymbolDetails : SymbolRoute("symbol/{$PARAM_SYMBOL}") {
        fun popUpRoute(symbol: String): Route = symbolRoute(symbol)

        object TradingScreen : SymbolRoute("symbol/{$PARAM_SYMBOL}/trading_screen")
        object Trading : SymbolRoute("symbol/{$PARAM_SYMBOL}/trading")

        object InstrumentInfo : SymbolRoute(
            "symbol/{$PARAM_SYMBOL}/info?$PARAM_EXCHANGE={$PARAM_EXCHANGE}",
            navArgument(PARAM_EXCHANGE) { nullable = true },
        ) {
            fun exchangeArg(arguments: Bundle?): String? = arguments?.getString(PARAM_EXCHANGE)
        }
    }

    /** A route whose path carries an instrument symbol. */
    open class SymbolRoute(route: String, vararg navArgs: NamedNavArgument) :
        Route(route, navArgument(PARAM_SYMBOL) { type = NavType.StringType }, *navArgs) {
        fun symbolArg(arguments: Bundle?): String =
            requireNotNull(arguments?.getString(PARAM_SYMBOL)) { "No symbol found in $arguments" }

        fun symbolRoute(symbol: String): Route = Route(fillParam(route, PARAM_SYMBOL, Uri.encode(symbol)))
    }

    /**
     * Order details: the order id, its group id (empty for a single order) and the instrument.
     */
    object OrderDetails : NavRoute(
        "order/details/{$PARAM_ORDER_ID}?$PARAM_ORDER_GROUP_ID={$PARAM_ORDER_GROUP_ID}&$PARAM_SYMBOL={$PARAM_SYMBOL}",
        navArg(PARAM_ORDER_ID, NavType.StringType),
        navArg(PARAM_ORDER_GROUP_ID, NavType.StringType, nullable = true),
        navArg(PARAM_SYMBOL, NavType.StringType, nullable = true),
    ) {
        fun orderId(arguments: Bundle?): String = requireNotNull(arguments?.getString(PARAM_ORDER_ID))
        fun orderGroupId(arguments: Bundle?): String = arguments?.getString(PARAM_ORDER_GROUP_ID).orEmpty()
        fun instrumentSymbol(arguments: Bundle?): String = arguments?.getString(PARAM_SYMBOL).orEmpty()

        fun create(orderId: String, orderGroupId: String?, symbol: String): NavRoute = NavRoute(
            "order/details/${Uri.encode(orderId)}"
                .appendQueryParam(PARAM_ORDER_GROUP_ID, orderGroupId)
                .appendQueryParam(PARAM_SYMBOL, symbol)
        )
    }

    /**
     * Position details by position code; it resolves to the single or the net position screen.
     */
    object PositionDetails : NavRoute("position/{$PARAM_CODE}", navArg(PARAM_CODE, NavType.StringType)) {
        fun getPositionCode(arguments: Bundle?): String = requireNotNull(arguments?.getString(PARAM_CODE))
        fun create(code: String): NavRoute = NavRoute(route.replaceParamValue(PARAM_CODE, Uri.encode(code)))
        fun route(code: String): NavRoute = create(code)

        object Single : PositionArgs("position/single")
        object Net : PositionArgs("position/net")
    }

    /** A position screen opened with the account id, position code and instrument symbol. */
    open class PositionArgs(base: String) : NavRoute(
        "$base/{$PARAM_ACCOUNT_ID}/{$PARAM_CODE}/{$PARAM_SYMBOL}",
        navArg(PARAM_ACCOUNT_ID, NavType.LongType),
        navArg(PARAM_CODE, NavType.StringType),
        navArg(PARAM_SYMBOL, NavType.StringType),
    ) {
        fun getAccountId(arguments: Bundle?): Long = arguments?.getLong(PARAM_ACCOUNT_ID) ?: 0L
        fun getCode(arguments: Bundle?): String = requireNotNull(arguments?.getString(PARAM_CODE))
        fun getInstrumentSymbol(arguments: Bundle?): String = requireNotNull(arguments?.getString(PARAM_SYMBOL))

        fun destination(code: String, accountId: Long, symbol: String): NavRoute = NavRoute(
            route.replaceParamValue(PARAM_ACCOUNT_ID, accountId)
                .replaceParamValue(PARAM_CODE, Uri.encode(code))
                .replaceParamValue(PARAM_SYMBOL, Uri.encode(symbol))
        )
    }

    /** A position of the account, opened from the home screen's positions summary. */
    val AccountPositionDetails: PositionDetails get() = PositionDetails

    /**
     * A link to open: an internal web page in the titled web view, an external one in a Chrome
     * Custom Tab; an in-app link has no web route (null).
     */
    object UrlWebView {
        fun boolArg(link: NavigationLink): Route? = when (link.url.type) {
            AppUrl.Type.INTERNAL_WEB -> WebViewTitleRoute.withUriAndTitle(link.url.url, link.name)
            AppUrl.Type.EXTERNAL_WEB -> Chrome.forUrl(link.url.url)
            AppUrl.Type.IN_APP -> null
        }
    }

    /** The trading screens' fragment arguments (bundle key "symbol", as the symbol details graph puts it). */
    object Trading {
        object Screen {
            object Args {
                fun getSymbol(arguments: Bundle): String =
                    requireNotNull(arguments.getString(PARAM_SYMBOL)) { "No symbol found in $arguments" }

                fun get(arguments: Bundle): String = getSymbol(arguments)
            }
        }
    }

    /** The order entry screens ([OrderEntryRoute]). */
    object OrderEntry {
        enum class OrderType { Market, Limit, Stop, Oco }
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
private const val PARAM_TAB = "tab"
private const val PARAM_POSITIONS_STATE = "positionsState"
private const val PARAM_NAME = "name"
private const val PARAM_TYPE = "type"
private const val PARAM_ACTIVE = "active"
private const val PARAM_ID = "id"
private const val PARAM_SYMBOL = "symbol"
private const val PARAM_EXCHANGE = "exchange"
private const val PARAM_ORDER_ID = "orderId"
private const val PARAM_ORDER_GROUP_ID = "orderGroupId"
private const val PARAM_CODE = "code"
private const val PARAM_WEB_URI = "uri"
private const val PARAM_WEB_TITLE = "title"
private const val PARAM_SIGN_IN_URL = "signInUrl"
private const val PARAM_SKIP_SIGN_UP = "skipSignup"
private const val PARAM_FROM = "from"
