package app.core

/**
 * The application context as the holder of the signed-in client's component: ClientComponent.attach
 * binds a new one (clearing the old first), its logout handler unbinds it.
 */
interface AuthenticatedContext {
    fun setClient(client: ClientComponent)

    fun clearClient()
}
