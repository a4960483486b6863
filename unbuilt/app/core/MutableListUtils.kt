/*
 * Reverses a mutable list in place through a static helper callable from Java.
 */
package app.core

open class MutableListUtils : IndexMapping() {
    companion object {
        @JvmStatic
        fun <T> reverse(list: MutableList<T>) {
            list.reverse()
        }
    }
}
