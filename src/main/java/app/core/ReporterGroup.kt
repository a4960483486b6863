package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes each error and each set of values on to every added reporter, in the order they were
 * added.
 */
class ReporterGroup : ResultCallback3 {
    private val reporters = CopyOnWriteArrayList<ResultCallback3>()

    fun add(reporter: ResultCallback3) {
        reporters.add(reporter)
    }

    override fun onError(error: Throwable) {
        reporters.forEach { it.onError(error) }
    }

    override fun onSuccess(map: MutableMap<Any?, Any?>?) {
        reporters.forEach { it.onSuccess(map) }
    }
}
