/*
 * Swaps two elements in place and returns the same list for chaining.
 */
package app.core

fun <T> MutableList<T>.swap(indexA: Int, indexB: Int) :  MutableList<T>{
    val tmp = this[indexA]
    this[indexA] = this[indexB]
    this[indexB] = tmp

    return this
}
