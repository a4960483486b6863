package app.core

/**
 * All managers registered here receive events through one composite instance returned by get.
 */
object ManagerHolder {

    private val registry = CompositeAnalyticsManager()

    fun register(manager: Analytics) {
        registry.addManager(manager)
    }

    @JvmStatic
    fun get(): Analytics = registry
}
