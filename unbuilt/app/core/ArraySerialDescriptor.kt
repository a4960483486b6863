/*
 * Collection descriptor for arrays, reporting the serial name kotlin.Array.
 */
package app.core

class ArraySerialDescriptor(elementDesc: SerialDescriptor) : CollectionDescriptor(elementDesc) {

    override val serialName: String
        get() = "kotlin.Array"

}
