/*
 * Combines a descriptor's serial name, its type parameters, and the names and kinds of its
 * elements into one Int hash. Each part is folded with multiplier 31, and overflow wraps.
 */
package app.core

public fun typeHashCode(serialDescriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
    var classHash = serialDescriptor.serialName.hashCode()
    classHash *= 31
    classHash += typeParams.contentHashCode()
    val elements = TypeArgumentsProvider.elementDescriptors(serialDescriptor)
    var namesHash = 1
    for (subtypeSerialDescriptor in elements) {
        namesHash *= 31
        namesHash += subtypeSerialDescriptor.serialName?.hashCode() ?: 0
    }
    var kindHash = 1
    for (subtypeSerialDescriptor in elements) {
        kindHash *= 31
        kindHash += subtypeSerialDescriptor.kind?.hashCode() ?: 0
    }
    // With no elements, both loop hashes stay 1, giving (classHash*31+1)*31+1.
    return (classHash * 31 + namesHash) * 31 + kindHash
}
