package app.core

internal abstract class LoadingTimeEvent(
    name: String,
    loadingTime: Long
) : AnalyticsEvent(
    name = name,
    parameters = createPair("loading_time", loadingTime)
)
