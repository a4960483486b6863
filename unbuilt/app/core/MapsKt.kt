package app.core

import java.util.NoSuchElementException

/**
 * Returns the value for [key], delegating to [MapWithFallback] maps, and throws when the key is absent.
 */
fun <K, V> Map<K, V>.getOrFail(key: K): V {
    // Maps with a fallback answer every key through their own lookup, so the missing-key check
    // never applies to them.
    if (this is MapWithFallback<K, V>) {
        return getOrFallback(key)
    }
    val value = get(key)
    // A null value alone does not mean absence; a key mapped to null is returned as null instead
    // of throwing.
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    @Suppress("UNCHECKED_CAST")
    return value as V
}
