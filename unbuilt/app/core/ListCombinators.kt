package app.core

/**
 * Returns a provider that, for each key, yields the list of this provider followed by the list of [other].
 */
fun ListProvider.combineWith(other: ListProvider): ListProvider {
    // Both providers are queried on every call; nothing is cached.
    return ListProvider { this.get(it) + other.get(it) }
}
