/*
 * Checks watchlist names, rejecting blank ones with a message and passing any other name through
 * unchanged.
 */
package app.core

import app.core.NameValidator.ValidationResult

class DefaultWatchlistNameValidator : NameValidator {
    override fun validate(watchlistName: String): ValidationResult {
        // A name of only whitespace counts as empty and is rejected.
        return if (watchlistName.isBlank() || watchlistName.isEmpty()) {
            ValidationResult.Invalid("Watchlist name cannot be empty")
        } else {
            ValidationResult.Valid(watchlistName)
        }
    }
}
