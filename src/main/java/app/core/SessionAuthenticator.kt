package app.core

/**
 * Handed out once per connected session: authenticate makes the action that logs the session in;
 * isSuccess tells which of its responses count as a successful login.
 */
interface SessionAuthenticator {
    fun authenticate(action: AuthAction, isSuccess: (Any) -> Boolean = { true }): AuthAction
}
