/*
 * Holds a key with from and to bounds; EMPTY gives a blank instance.
 */
package app.core

data class MessageMarkupData(
    val key: String,
    val from: Int,
    val to: Int
) {
    companion object {
        val EMPTY = MessageMarkupData("", 0, 0)
    }
}
