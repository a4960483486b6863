package app.core

/**
 * Analytics events sent when a menu item is pressed; the link items also send the item's name and
 * address.
 */
sealed class MenuClickEvent(name: String, vararg params: Pair<String, Any?>) : AnalyticsEvent(name, *params) {
    object News : MenuClickEvent("menu_news_click")
    object TradeHistory : MenuClickEvent("menu_trade_history_click")
    object AccountStatement : MenuClickEvent("menu_account_statement_click")
    class ExternalUrl(name: String, url: String) : MenuClickEvent("menu_external_url_click", "name" to name, "url" to url)
    class InternalUrl(name: String, url: String) : MenuClickEvent("menu_internal_url_click", "name" to name, "url" to url)
}
