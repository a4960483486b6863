package app.core

import kotlinx.serialization.Serializable

/**
 * Represents a JSON array containing [JsonElement] elements. This is a read-only wrapper around a
 * [List] of [JsonElement] elements. The class behaves like any normal list (e.g. iterable) but also
 * allows for serialization using this type.
 */
@Serializable(with = JsonArraySerializer::class)
public class JsonArrayList(private val content: List<JsonElement>)
    : JsonElement(), List<JsonElement> by content {
    /**
     * These overrides route List members through the named helpers, so both paths give the same
     * answers as the wrapped list.
     */
    override fun contains(element: JsonElement): Boolean = containsElement(element)

    override val size: Int
        get() = elementCount()

    override fun indexOf(element: JsonElement): Int = indexOfElement(element)

    override fun lastIndexOf(element: JsonElement): Int = lastIndexOfElement(element)

    /**
     * Equality and hash delegate to the wrapped list, so a JsonArrayList equals any List with the
     * same elements, and equal values share a hash.
     */
    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    /**
     * Elements are joined with commas and no spaces, e.g. two elements 1 and 2 give "[1,2]".
     */
    override fun toString(): String =
        content.joinToString(separator = ",", prefix = "[", postfix = "]")

    /**
     * Check if this array contains the given [element].
     *
     * @param element The element to be checked upon.
     * @return boolean value indicating whether the element is present inside the given JsonArray.
     */
    public fun containsElement(element: JsonElement): Boolean = content.contains(element)

    /**
     * Return a [List.size] of this array.
     *
     * @return [Int] of size of this array.
     */
    public fun elementCount(): Int = content.size

    /**
     * Search inside the JsonArray and return the first index of the given element.
     *
     * @param element The element to be searched for.
     * @return [Int] object representing the index number of the given object.
     */
    public fun indexOfElement(element: JsonElement): Int = content.indexOf(element)

    /**
     * Search inside the JsonArray and return the last index of the given element.
     *
     * @param element The element to be searched for.
     * @return [Int] object representing the last index number of the given object.
     */
    public fun lastIndexOfElement(element: JsonElement): Int = content.lastIndexOf(element)
}
