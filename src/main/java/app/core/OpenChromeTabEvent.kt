/*
 * Analytics event recording an opened tab, with the uri sent under "url".
 */
package app.core

internal class OpenChromeTabEvent(uri: String) : AnalyticsEvent(
    "open_chrome_tab",
    "url" to uri
)
