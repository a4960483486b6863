/*
 * Decodes a JSON array in order, naming each element by its index string so that a tag such as "2"
 * leads back to jsonArray[2].
 */
package app.core

internal class JsonArrayDecoder(
    json: Json,
    private val jsonArray: JsonArrayList
) : JsonTreeDecoder(json, jsonArray) {
    private var currentIndex = -1
    private val size = jsonArray.size

    override fun currentElement(tag: String): JsonElement = jsonArray[tag.toInt()]

    override fun currentObject(): JsonArrayList = jsonArray

    /**
     * Returns 0, 1, 2 and so on, then -1 when the array is done; an empty array gives -1 on the
     * first call.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        val index = currentIndex + 1
        return if (index < size) {
            currentIndex = index
            currentIndex
        } else {
            -1
        }
    }

    override fun elementName(desc: SerialDescriptor, index: Int): String = index.toString()
}
