package app.core

/**
 * The screen events the post-login tabs log by screen name (`analytics.logScreen(ScreenName.X)`),
 * in the style of [MenuScreenEvent] and [SearchScreenEvent].
 */
sealed class ScreenName(name: String) : NamedParamsBase(name) {
    object Home : ScreenName("home_screen")
    object Portfolio : ScreenName("portfolio_screen")
}
