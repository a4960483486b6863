/*
 * Base for analytics events that carry one loading_time value.
 */
package app.core

internal abstract class LoadingTimeEvent(
    name: String,
    loadingTime: Long
) : AnalyticsEvent(
    name = name,
    PairFactory.of("loading_time", loadingTime)
)
