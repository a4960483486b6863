package app.core

/** Checks a watchlist name typed by the user: a valid one carries the name, an invalid one the message shown. */
interface NameValidator {
    fun validate(watchlistName: String): ValidationResult

    sealed class ValidationResult {
        data class Valid(val value: String) : ValidationResult()
        data class Invalid(val message: String) : ValidationResult()
    }
}
