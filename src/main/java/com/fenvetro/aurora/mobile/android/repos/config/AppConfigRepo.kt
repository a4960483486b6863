package com.fenvetro.aurora.mobile.android.repos.config

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.preferenceValue
import com.fenvetro.easyprefs.booleanValue
import com.fenvetro.easyprefs.stringValue
import com.fenvetro.easyprefs.stringValueWithDefault
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * App-wide settings and feature switches, kept in the "app_config" store (not per user): the
 * debug-screen switches, login and sign-up options, trading-screen features and the web view
 * headers.
 */
class AppConfigRepo(
    private val prefs: DataStore<Preferences>,
    val context: Context,
) {
    private val debugModeEnabled = prefs.booleanValue("config.debug_mode.enabled", false)
    private val webLoginEnabled = prefs.booleanValue("config.web_login.enabled", false)
    private val webViewLoginEnabled = prefs.booleanValue("config.web_view_login.enabled", false)
    private val homeScreenEnabled = prefs.booleanValue("config.home_screen.enabled", true)
    private val envSelectorEnabled = prefs.booleanValue("config.env_selector.enabled", true)
    private val simplifiedLoginEnabled = prefs.booleanValue("config.simplified_login.enabled", false)
    private val tradingViewChartsEnabled = prefs.booleanValue("config.trading_view_charts.enabled", true)
    private val dxchartsEnabled = prefs.booleanValue("config.dxcharts.enabled", true)
    private val instrumentInfoEnabled = prefs.booleanValue("config.instrument_info.enabled", true)
    private val tradingViewLayoutSavingEnabled = prefs.booleanValue("config.trading_view_layout_saving.enabled", true)
    private val signupEnabled = prefs.booleanValue("config.signup.enabled", false)
    private val lastUserLoginEnabled = prefs.booleanValue("config.last_user_login.enabled", true)
    private val skipOnboarding = prefs.booleanValue("config.onboarding.skip", false)
    private val tradingScreenFlag = prefs.booleanValue("config.trading_screen.flag", true)
    private val tradingScreenOverrideFlag = prefs.booleanValue("config.trading_screen.override", false)
    private val wasSignUpUsed = prefs.booleanValue("config.signup.used", false)
    private val passwordVisibility = prefs.booleanValue("config.login.password_visible", false)
    private val loginReset = prefs.booleanValue("config.login.reset", false)
    private val lastLogin = prefs.stringValue("config.login.last")
    private val positionModifyEnabled = prefs.booleanValue("config.position_modify.enabled", true)

    // The trading screen's switches under the names TradingFragment reads them by: they go by
    // position to its TradingStore (TradingView, DXcharts, instrument info) and to its chart
    // (layout saving), so they are the debug screen's switches of those.
    val crossEnabled = tradingViewChartsEnabled
    val fractionalEnabled = dxchartsEnabled
    val trailingEnabled = instrumentInfoEnabled
    val equityOrderEnabled = tradingViewLayoutSavingEnabled
    /** The chart library the trading screen starts with while the user has chosen none. */
    val chartLibrary = prefs.preferenceValue(
        key = stringPreferencesKey("config.chart_library"),
        converter = Converter.create({ (it as ChartLibrary).name }, { ChartLibrary.valueOf(it as String) }),
        defaultValue = ChartLibrary.DXcharts,
    )
    val oneClickTradingDisabledFlag = prefs.booleanValue("config.one_click_trading.disabled", false)
    val oneClickTradingRestrictedFlag = prefs.booleanValue("config.one_click_trading.restricted", false)
    val urlRules = prefs.booleanValue("config.web_view.url_rules", true)
    val isSsoEnabled = prefs.booleanValue("config.login.sso", false)
    val isAutoLogin = prefs.booleanValue("config.login.auto", false)
    val isLoggedIn = prefs.booleanValue("config.login.logged_in", false)
    val hasSeenOnboarding = prefs.booleanValue("config.onboarding.seen", false)

    /**
     * The Origin and Referer headers the web views send; blank ones become the package name.
     */
    val origin: Flow<String> = prefs.stringValueWithDefault("config.web_view.origin", "").get()
        .map { it as String }.webViewHeaderFlow(this)
    val referer: Flow<String> = prefs.stringValueWithDefault("config.web_view.referer", "").get()
        .map { it as String }.webViewHeaderFlow(this)

    /**
     * The debug screen is offered only in debuggable builds.
     */
    fun observeDebugModeAvailable(): Flow<Boolean> =
        flowOf(context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)

    fun debugModeEnabled(): Value = debugModeEnabled

    /** Whether a position's details offer to modify it; read from the store at once. */
    fun isFeatureEnabled(): Boolean = runBlocking { positionModifyEnabled.get().first() as Boolean }
    fun webLoginEnabled(): Value = webLoginEnabled
    fun webViewLoginEnabled(): Value = webViewLoginEnabled
    fun homeScreenEnabled(): Value = homeScreenEnabled
    fun envSelectorEnabled(): Value = envSelectorEnabled
    fun simplifiedLoginEnabled(): Value = simplifiedLoginEnabled
    fun tradingViewChartsEnabled(): Value = tradingViewChartsEnabled
    fun dxchartsEnabled(): Value = dxchartsEnabled
    fun instrumentInfoEnabled(): Value = instrumentInfoEnabled
    fun tradingViewLayoutSavingEnabled(): Value = tradingViewLayoutSavingEnabled
    fun signupEnabled(): Value = signupEnabled
    fun lastUserLoginEnabled(): Value = lastUserLoginEnabled
    fun skipOnboardingPreference(): Value = skipOnboarding
    fun tradingScreenFlag(): Value = tradingScreenFlag
    fun tradingScreenOverrideFlag(): Value = tradingScreenOverrideFlag
    fun wasSignUpUsed(): Value = wasSignUpUsed
    fun passwordVisibilityFlow(): Value = passwordVisibility
    fun passwordVisibilityFlag(): Value = passwordVisibility
    fun loginResetFlag(): Value = loginReset

    suspend fun setLastLogin(username: String) {
        lastLogin.set(username)
    }
}
