package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppUrlType

/**
 * Tap on a shortcut: its name, url and link type, and its 1-based position (-1 when not shown).
 */
class ShortcutClickEvent(name: String, url: String, type: AnalyticsAppUrlType, position: Int) : AnalyticsEvent(
    "shortcut_click",
    "name" to name,
    "url" to url,
    "type" to type.name,
    "position" to position,
)
