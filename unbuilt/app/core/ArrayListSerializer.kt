/*
 * Plugs ArrayList into the list-like serializer as both builder and result, describing the list by
 * its element's descriptor.
 */
package app.core

class ArrayListSerializer(element: Described) : ListLikeSerializer(element) {
    override val descriptor = ListSerialDescriptor(element.descriptor)

    fun ArrayList<Any?>.asList(): List<Any?> = this

    override fun builderSize(value: Any) = (value as ArrayList<Any?>).sizeOf()

    override fun checkCapacity(value: Any, size: Int) = (value as ArrayList<Any?>).reserveCapacity(size)

    /**
     * An ArrayList input is reused as the builder, so inserts change it; any other List is copied
     * into a new ArrayList.
     */
    override fun toBuilder(value: Any) = (value as List<Any?>).toArrayList()

    override fun toResult(value: Any) = (value as ArrayList<Any?>).asList()

    /**
     * add(index, value) shifts the items at and after index to the right rather than replacing
     * them.
     */
    override fun insertItem(builder: Any, index: Int, value: Any?) =
        (builder as ArrayList<Any?>).insertAt(index, value)

    override fun emptyBuilder(): ArrayList<Any?> = ArrayList()

    fun ArrayList<Any?>.sizeOf(): Int = size

    fun ArrayList<Any?>.reserveCapacity(size: Int) = ensureCapacity(size)

    fun ArrayList<Any?>.insertAt(index: Int, value: Any?) = add(index, value)

    fun List<Any?>.toArrayList(): ArrayList<Any?> =
        ((this as? ArrayList<Any?>) ?: ArrayList(this))
}
