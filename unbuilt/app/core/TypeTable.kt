/*
 * Holds a protobuf table's types by position. When B() is true, each type from index u() onward is
 * rebuilt with F(true).
 */
package app.core

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class TypeTable(typeTable: ProtoBuf.TypeTable) {

    private val types: List<ProtoBuf.Type>

    init {
        var list = typeTable.typeList
        if (typeTable.B()) {
            val firstNullable = typeTable.u()
            val all = typeTable.typeList
            // For example, if u() is 2, types 0 and 1 stay unchanged and types 2 and later are
            // rebuilt.
            list = all.mapIndexed { i, type ->
                if (i >= firstNullable) type.toBuilder().F(true).build() else type
            }
        }
        types = list
    }

    operator fun get(index: Int): ProtoBuf.Type {
        return types[index]
    }

}
