package app.core

import org.koin.core.logger.Level
import kotlin.time.TimeSource

class KoinStarter2 {
    val koin = KoinScope()

    /**
     * Do we allow the overriding of definitions
     */
    private var allowOverride: Boolean = true

    /**
     * close a Koin instance
     */
    fun closeKoin() {
        koin.close()
    }

    /**
     * load modules
     */
    fun loadModulesInternal(modules: List<Module>) {
        koin.registerModules(modules, allowOverride, false)
    }

    /**
     * load a list of modules
     */
    fun loadModules(modules: List<Module>): KoinStarter2 {
        // Loading is timed only when INFO or a finer level is enabled, so the timing and the
        // definition count are skipped otherwise.
        if (koin.logger.level <= Level.INFO) {
            TimeSource.Monotonic.markNow().let { start ->
                loadModulesInternal(modules)
                val duration = start.elapsedNow()
                // The count covers every definition in the registry, including ones loaded
                // earlier, not just this call's modules.
                val count = koin.instanceRegistry.definitionCount()
                koin.logger.log(
                    Level.INFO,
                    "Started $count definitions in ${TimeUtils2.millisToSeconds(duration)} ms"
                )
            }
        } else {
            loadModulesInternal(modules)
        }

        // Returns this instance so calls can be chained.
        return this
    }

    /**
     * load a list of modules with varargs helper
     */
    fun loadModulesVararg(vararg modules: Module): KoinStarter2 = loadModules(modules.toList())

    companion object {
        fun create(): KoinStarter2 {
            return KoinStarter2()
        }
    }
}
