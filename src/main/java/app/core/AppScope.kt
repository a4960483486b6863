package app.core

/**
 * The app-level scope behind the application context: the context, the server connection and the
 * current activity; ClientComponent.attach builds each signed-in client's component from it.
 */
interface AppScope : HasContext, HasVendorFactory {
    fun clientModel(): PipeFactory

    fun activityProvider(): ActivityProvider
}
