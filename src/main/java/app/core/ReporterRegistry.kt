package app.core

object ReporterRegistry {
    /**
     * Every caller of reporter() gets this one group; register adds to it.
     */
    private val reporter: ReporterGroup = ReporterGroup()

    @JvmStatic
    fun reporter(): Reporter = reporter

    fun register(reporter: Reporter) {
        this.reporter.add(reporter)
    }
}
