/*
 * Collection serializer that collects decoded elements into a `LinkedHashSet`, which keeps
 * insertion order and drops duplicates. Encoding and decoding of each element is left to
 * `eSerializer`.
 */
package app.core

class LinkedHashSetSerializer<E>(
    eSerializer: ValueSerializer<E>,
) : CollectionSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer) {
    override val descriptor: TypeDescriptor = LinkedHashSetDescriptor(eSerializer.descriptor)

    override fun builder(): LinkedHashSet<E> = LinkedHashSet()

    // Reuses the given set when it already is a LinkedHashSet
    override fun toBuilder(collection: Set<E>): LinkedHashSet<E> =
        collection as? LinkedHashSet<E> ?: LinkedHashSet(collection)

    override fun toResult(builder: LinkedHashSet<E>): Set<E> = builder

    override fun sizeOf(set: LinkedHashSet<E>): Int = set.size

    /**
     * Nothing is done here, because `LinkedHashSet` has no method to grow its capacity after
     * construction.
     */
    override fun ensureCapacity(set: LinkedHashSet<E>, size: Int) {
        // do nothing
    }

    /**
     * `index` is ignored. A duplicate element leaves the set unchanged, so `sizeOf` can end up
     * below the number of appended elements.
     */
    override fun appendElement(set: LinkedHashSet<E>, index: Int, element: E) {
        set.add(element)
    }
}
