package app.core

/**
 * Ends the signed-in client's session.
 */
interface LogoutApi {
    fun logout()
}
