/*
 * Key/value contract for preferences; e.g. "theme" create "dark" builds a KeyValueImpl.
 */
package app.core

interface PreferenceKeys {
    val key: String
    val value: String

    companion object KeyValueFactory {
        infix fun String.create(to: String): PreferenceKeys =
            KeyValueImpl(this, to)
    }
}
