package app.core

/**
 * Base of the screen events (`XxxScreen`): an analytics event with a screen name and optional
 * parameters. Written from its subclasses, which call it with a name alone or a name and a map.
 */
open class NamedParamsBase @JvmOverloads constructor(
    name: String,
    params: Map<String, Any?> = emptyMap(),
) : AnalyticsEvent(name, params)
