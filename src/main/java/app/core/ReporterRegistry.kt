package app.core

object ReporterRegistry {
    /**
     * Every caller of reporter() gets this one group; addReporter adds to it.
     */
    private val reporter: ReporterGroup = ReporterGroup()

    @JvmStatic
    fun reporter(): ResultCallback3 = reporter

    fun register(reporter: ResultCallback3) {
        this.reporter.add(reporter)
    }
}
