/*
 * Shares one composite tracker that registered trackers join and get returns.
 */
package app.core

object ManagerHolder {

    @JvmStatic
    val registry = CompositeAnalyticsManager()

    fun register(tracker: Analytics) {
        registry.addManager(tracker)
    }

    @JvmStatic
    fun get(): Analytics = registry
}
