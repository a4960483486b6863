package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The reporter ReporterRegistry hands out: each error and attribute map goes to every reporter
 * added, in the order they were added.
 */
class ReporterGroup : Reporter {

    private val reporters = CopyOnWriteArrayList<Reporter>()

    fun add(reporter: Reporter) {
        reporters.add(reporter)
    }

    override fun onError(error: Throwable) {
        reporters.forEach { it.onError(error) }
    }

    override fun onSuccess(map: Map<String, String>) {
        reporters.forEach { it.onSuccess(map) }
    }
}
