package app.core

/**
 * Handed out once per connected session: authenticate makes the action that logs the session in;
 * isSuccess tells which of its responses count as a successful login.
 */
interface SessionAuthenticator {
    fun <T : Any> authenticate(action: AuthAction<T>, isSuccess: (T) -> Boolean = { true }): AuthAction<T>
}
