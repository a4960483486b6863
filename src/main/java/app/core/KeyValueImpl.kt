/*
 * Immutable holder of a preference key and its value.
 */
package app.core

class KeyValueImpl(
    override val key: String,
    override val value: String
) : PreferenceKeys
