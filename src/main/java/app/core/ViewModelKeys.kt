/*
 * Declares compile-time constant keys and a key-set flag for each ViewModel listed, each in its
 * own Kotlin object, which Java reads as static fields or static calls. A full entry has a
 * BindingKey and a Key holding the same fully qualified class name, plus a KeyProvider; several
 * ViewModels have only a KeyProvider. Entries are sorted by ViewModel name case-sensitively, which
 * puts Accounts after AccountToolbar.
 */
package app.core

// The @HiltViewModel map keys that DaggerAppComponent reads (getViewModelMap / getViewModelKeys), as
// Hilt generates them: the ViewModel's class name, kept as a string so that the class is only
// loaded when its ViewModel is asked for (dagger.internal.LazyClassKeyMap), and the key-set entry.

object AccountStatementViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel" }
/**
 * The Key string must equal its BindingKey string character for character; both name the class by
 * package and simple name, so moving or renaming AccountStatementViewModel means changing both
 * here.
 */
object AccountStatementViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel" }
object AccountStatementViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * These const val strings are compile-time constants, so Java and Kotlin callers copy the value in
 * when they compile; after editing a key, every class that reads it must be recompiled too.
 */
object AccountToolbarViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel" }
object AccountToolbarViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel" }
object AccountToolbarViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * Only a key-set entry is declared for AccountsViewModel; this file gives no string of its class
 * name.
 */
object AccountsViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * The package segment uses underscores, as in biometric_prompt, and must match the real package
 * exactly: LazyClassKeyMap matches these strings against the requested class's name, so a mistyped
 * name is not rejected here and only shows when that ViewModel is requested and no key matches.
 */
object BiometricPromptViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptViewModel" }
object BiometricPromptViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPromptViewModel" }
object BiometricPromptViewModelKeyProvider { @JvmStatic fun provide() = true }

object BiometricSetupViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel" }
object BiometricSetupViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.biometric_setup.BiometricSetupViewModel" }
object BiometricSetupViewModelKeyProvider { @JvmStatic fun provide() = true }

object CashBalancesViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel" }
object CashBalancesViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel" }
object CashBalancesViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * CreateCashOrderViewModel has a key-set entry only, unlike CreateOrderViewModel next to it, which
 * has all three objects.
 */
object CreateCashOrderViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * CreateOrderViewModel sits in a nested package, orderentry.create; the nesting is part of the key
 * and has to be copied in full.
 */
object CreateOrderViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateOrderViewModel" }
object CreateOrderViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateOrderViewModel" }
object CreateOrderViewModelKeyProvider { @JvmStatic fun provide() = true }

object DebugViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel" }
object DebugViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel" }
object DebugViewModelKeyProvider { @JvmStatic fun provide() = true }

object HistoryViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel" }
object HistoryViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel" }
object HistoryViewModelKeyProvider { @JvmStatic fun provide() = true }

object LastUserLoginViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel" }
object LastUserLoginViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel" }
object LastUserLoginViewModelKeyProvider { @JvmStatic fun provide() = true }

object LoginViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel" }
object LoginViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel" }
object LoginViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * MainViewModel and MenuViewModel, like AccountsViewModel, each have a provider object and no
 * string key.
 */
object MainViewModelKeyProvider { @JvmStatic fun provide() = true }

object MenuViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * ModifyCashOrderViewModel's package is orderentry.modify, a sibling of the create package above,
 * not a subpackage of it.
 */
object ModifyCashOrderViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel" }
object ModifyCashOrderViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel" }
object ModifyCashOrderViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * NetOrdersViewModel's package repeats its segment as orders.net_orders, and OrdersViewModel below
 * uses orders.orders; each key keeps the doubled segment as it stands.
 */
object NetOrdersViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel" }
object NetOrdersViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel" }
object NetOrdersViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * NetPositionsViewModel, PositionDetailsViewModel and PositionsViewModel share the positions
 * package and differ only in the last segment.
 */
object NetPositionsViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel" }
object NetPositionsViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.positions.net_positions.NetPositionsViewModel" }
object NetPositionsViewModelKeyProvider { @JvmStatic fun provide() = true }

object NewsListViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * OnboardViewModel is the one entry here whose class is not under a presentation package; its key
 * points at a navigation.graphs package instead.
 */
object OnboardViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.navigation.graphs.OnboardViewModel" }
object OnboardViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.navigation.graphs.OnboardViewModel" }
object OnboardViewModelKeyProvider { @JvmStatic fun provide() = true }

object OrdersViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel" }
object OrdersViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel" }
object OrdersViewModelKeyProvider { @JvmStatic fun provide() = true }

object PasscodeChangeViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel" }
object PasscodeChangeViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel" }
object PasscodeChangeViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * PasscodeCreateViewModel has no string key, while its neighbours PasscodeChangeViewModel and
 * PasscodeEnterViewModel have both.
 */
object PasscodeCreateViewModelKeyProvider { @JvmStatic fun provide() = true }

object PasscodeEnterViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel" }
object PasscodeEnterViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel" }
object PasscodeEnterViewModelKeyProvider { @JvmStatic fun provide() = true }

object PortfolioViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel" }
object PortfolioViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel" }
object PortfolioViewModelKeyProvider { @JvmStatic fun provide() = true }

object PositionDetailsViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.positions.position_details.PositionDetailsViewModel" }
object PositionDetailsViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.positions.position_details.PositionDetailsViewModel" }
object PositionDetailsViewModelKeyProvider { @JvmStatic fun provide() = true }

object PositionsViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel" }
object PositionsViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel" }
object PositionsViewModelKeyProvider { @JvmStatic fun provide() = true }

object ProfileDeletionViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel" }
object ProfileDeletionViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel" }
object ProfileDeletionViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * The longest key: the package is push_notification_permissions, plural, while the class name ends
 * in Permission; both must be copied exactly.
 */
object PushNotificationPermissionViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel" }
object PushNotificationPermissionViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel" }
object PushNotificationPermissionViewModelKeyProvider { @JvmStatic fun provide() = true }

object RootViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.root.RootViewModel" }
object RootViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.root.RootViewModel" }
object RootViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * SearchViewModel, ServerAddViewModel and ServerSelectViewModel are three key-set-only entries in
 * a row.
 */
object SearchViewModelKeyProvider { @JvmStatic fun provide() = true }

object ServerAddViewModelKeyProvider { @JvmStatic fun provide() = true }

object ServerSelectViewModelKeyProvider { @JvmStatic fun provide() = true }

object SettingsViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel" }
object SettingsViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel" }
object SettingsViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * SignupViewModel and SymbolDetailsViewModel also have providers only.
 */
object SignupViewModelKeyProvider { @JvmStatic fun provide() = true }

object SplashViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel" }
object SplashViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel" }
object SplashViewModelKeyProvider { @JvmStatic fun provide() = true }

object SymbolDetailsViewModelKeyProvider { @JvmStatic fun provide() = true }

object ThemeSwitcherViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel" }
object ThemeSwitcherViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.theme_switcher.ThemeSwitcherViewModel" }
object ThemeSwitcherViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * WebLoginViewModel lives in a loginweb package, with the words in the reverse order of the class
 * name; the key must follow the package as written.
 */
object WebLoginViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel" }
object WebLoginViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel" }
object WebLoginViewModelKeyProvider { @JvmStatic fun provide() = true }

/**
 * WebViewViewModel is the last entry; a new ViewModel goes in at its sorted place, with the same
 * three objects as a full entry.
 */
object WebViewViewModelBindingKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel" }
object WebViewViewModelKey { const val key = "com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel" }
object WebViewViewModelKeyProvider { @JvmStatic fun provide() = true }
