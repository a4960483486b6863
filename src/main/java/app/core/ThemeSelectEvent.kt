/*
 * Records a theme change as an event with the new and previous themes, both mapped to names by
 * AnalyticsValueMapper.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppTheme

class ThemeSelectEvent(
    value: AnalyticsAppTheme,
    previous: AnalyticsAppTheme
) : AnalyticsEvent(
    name = "theme_select",
    "value" to AnalyticsValueMapper.themeName(value),
    "previous" to AnalyticsValueMapper.themeName(previous)
)
