package app.core

/**
 * The id of the user signed in now.
 */
fun interface UserSource {
    fun get(): String
}
