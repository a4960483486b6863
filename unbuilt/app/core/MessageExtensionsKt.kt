/*
 * Reads protobuf-lite extension values, returning null rather than a value when the message lacks
 * the extension.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, T>): Any? {
    if (hasExtension(extension)) {
        return getExtension(extension)
    }
    return null
}

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getRepeatedExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, index: Int): Any? {
    // Only an index below the repeated extension's element count is read; larger indexes give
    // null.
    if (index < getExtensionCount(extension)) {
        return getExtension(extension, index)
    }
    return null
}
