/*
 * Maps the two Toggle states to indices: Off to 0, On to 1.
 */
package app.core

fun Toggle.toIndex(): Int {
    return when (this) {
        Toggle.Off -> 0
        Toggle.On -> 1
    }
}
