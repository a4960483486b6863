/*
 * Collection descriptor that reports its serial name as the Kotlin ArrayList.
 */
package app.core

internal class ArrayListDescriptor(elementDesc: nr1) : app.core.CollectionDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
