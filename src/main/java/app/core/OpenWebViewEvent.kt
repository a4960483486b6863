package app.core

/**
 * Records that an in-app web page was opened, with its URL and title.
 */
internal class OpenWebViewEvent(uri: String, title: String?) : AnalyticsEvent(
    "open_web_view",
    "url" to uri,
    "title" to title,
)
