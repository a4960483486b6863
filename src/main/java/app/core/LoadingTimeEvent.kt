package app.core

internal abstract class LoadingTimeEvent(
    name: String,
    loadingTime: Long
) : AnalyticsEvent(
    name = name,
    params = mapOf("loading_time" to loadingTime)
)
