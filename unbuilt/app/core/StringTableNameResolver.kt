/*
 * Builds a name resolver from a JVM string table, passing the strings, the local-name indices as a
 * set, and the expanded records.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

public class StringTableNameResolver(
    val types: JvmProtoBuf.StringTableTypes,
    strings: Array<out String>
) : NameResolverBase(
    strings,
    types.localNameList.run { if (isEmpty()) Sets.emptySet<Int>() else toSet() },
    StringTableExpander.expandRecords(types.recordList)
) {
}
