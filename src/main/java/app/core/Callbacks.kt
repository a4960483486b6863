/*
 * Holds an optional close callback that takes one nullable argument and returns nothing.
 */
package app.core

data class Callbacks(
    val onClose: ((Any?) -> Unit)? = null
)
