package app.core

/**
 * Turns an error into the texts shown to the user: a title and an optional detail line.
 */
interface ErrorI18n {
    fun mapError(e: Throwable, attributes: Map<String, String> = emptyMap()): Pair<String, String?>
}
