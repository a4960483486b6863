/*
 * Creates a bean once, caches it, and returns the cached object on later calls. Creation runs
 * inside Guard's guard block, so checking and storing the instance happen together.
 */
package app.core

class SingletonInstanceFactory(beanDefinition: BeanDefinition) : BeanFactory2(beanDefinition) {

    private var instance: Any? = null

    /**
     * Builds a new instance only while nothing is cached.
     */
    override fun createInstance(context: ScopedLoggerContext): Any {
        return if (instance == null)
            super.createInstance(context)
        else
            getCachedInstance()
    }

    override fun resolveInstance(context: ScopedLoggerContext): Any {
        // Creation happens inside the guard. The cached value is read after the guard finishes.
        Guard.instance.guard(this) {
            createInstanceIfAbsent(this, context)
        }
        return getCachedInstance()
    }

    /**
     * Fails with an error if nothing was cached after resolution.
     */
    private fun getCachedInstance() = instance ?: kotlin.error("Single instance created couldn't return value")

    fun hasInstance(context: ScopedLoggerContext) = instance != null

    private companion object {
        fun createInstanceIfAbsent(factory: SingletonInstanceFactory, context: ScopedLoggerContext) {
            with(factory) {
                if (!hasInstance(context)) {
                    instance = createInstance(context)
                }
            }
        }
    }

}
