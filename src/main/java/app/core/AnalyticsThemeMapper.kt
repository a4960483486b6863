/*
 * Maps each AppTheme one-to-one onto the same-named analytics theme; the when must cover every
 * AppTheme.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppTheme
import com.fenvetro.aurora.mobile.android.repos.AppTheme

fun AppTheme.toAnalyticsTheme() = when (this) {
    AppTheme.SYSTEM -> AnalyticsAppTheme.SYSTEM
    AppTheme.LIGHT -> AnalyticsAppTheme.LIGHT
    AppTheme.DARK -> AnalyticsAppTheme.DARK
}
