/*
 * Decodes a JSON object as a map by walking it as alternating key and value elements. Each key
 * takes two indices: index 2k reads key k as a string primitive, and index 2k+1 reads that key's
 * value. decodeElementIndex advances a shared cursor, and elementForTag reads that cursor to
 * decide which of the two to return.
 */
package app.core

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class JsonMapDecoder(
    json: Json,
    private val value: JsonObject,
) : JsonTreeDecoder(json, value) {
    private val keys: List<String> = value.keys.toList()
    private val elementCount = keys.size * 2
    private var currentIndex = -1

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // With keys a and b, the indices 0 to 3 are returned, then DECODE_DONE. An empty object
        // reports done immediately.
        return if (currentIndex < elementCount - 1) {
            currentIndex++
            currentIndex
        } else {
            CompositeDecoder.DECODE_DONE
        }
    }

    override fun jsonObject(): JsonObject = value

    /**
     * Both indices of a pair resolve to the same key, for example 4 and 5 both give keys[2].
     */
    override fun keyAt(descriptor: SerialDescriptor, index: Int): String = keys[index / 2]

    // Even indices decode the key itself, odd indices the value stored under that key.
    override fun elementForTag(tag: String): JsonElement {
        return if (currentIndex % 2 == 0) {
            JsonPrimitive(tag)
        } else {
            value.getValue(tag)
        }
    }

    override fun endStructure(descriptor: SerialDescriptor) {}
}
