package app.core

/**
 * The signed-in client's logout: the user's authentication goes back to not authorized (the
 * session is dropped), then [onLoggedOut] unbinds the client's component.
 */
class LogoutHandler(
    private val client: ClientComponent,
    private val onLoggedOut: () -> Unit,
) : LogoutApi {
    override fun logout() {
        client.authState.state.value.activate()
        onLoggedOut()
    }
}
