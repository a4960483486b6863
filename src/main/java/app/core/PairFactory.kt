package app.core

/**
 * Builds the key/value pairs of analytics event params from Java (Kotlin code writes `a to b`).
 */
object PairFactory {
    @JvmStatic
    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)
}
