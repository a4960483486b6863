package app.core

/**
 * An analytics event that names a screen; FirebaseAnalyticsTracker reports these as screen views.
 */
abstract class NamedParamsBase @JvmOverloads constructor(
    name: String,
    params: Map<String, Any?> = emptyMap()
) : AnalyticsEvent(name, params) {

    constructor(name: String, vararg params: Pair<String, Any?>) : this(name, params.toMap())
}
