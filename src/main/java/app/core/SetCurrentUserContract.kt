package app.core

/**
 * Records the user who has just signed in as the current one.
 */
fun interface SetCurrentUserContract {
    suspend fun execute(user: String)
}
