package app.core

/**
 * The result of one watchlist action: its value, or the error the server or transport gave.
 */
sealed class Outcome<out T> {
    data class Success<T>(val value: T) : Outcome<T>()

    data class Failure(val error: Throwable) : Outcome<Nothing>()
}
