package app.core

/**
 * The application context as the holder of the app scope (read through Context.appScope).
 */
interface HasAppScope {
    val appScope: AppScope
}
