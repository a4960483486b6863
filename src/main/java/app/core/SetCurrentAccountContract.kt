package app.core

/**
 * Makes the account with the given id the current one.
 */
fun interface SetCurrentAccountContract {
    suspend operator fun invoke(accountId: Long)
}
