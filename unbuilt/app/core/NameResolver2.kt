/*
 * Resolves names from protobuf string and qualified-name tables. A qualified name is rebuilt by
 * walking parent links and splitting the parts into package and class segments. getQualifiedName
 * formats those segments, and getBoolean reports whether the name is local.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import java.util.LinkedList

internal class NameResolver2(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
): NameResolver {
    override fun getString(index: Int): String = strings.getString(index)
    override fun getQualifiedName(index: Int): String {
        val (packageNames, relativeClassNames) = resolveQualifiedName(index)
        // Example: packages [kotlin, collections] and classes [Map, Entry] give
        // "kotlin/collections/Map.Entry"; with no packages, only "Map.Entry" is returned.
        val packageName = relativeClassNames.joinToString(".")
        if (packageNames.isEmpty()) return packageName
        return packageNames.joinToString("/") + "/" + packageName
    }
    override fun getBoolean(index: Int) = resolveQualifiedName(index).third

    private fun resolveQualifiedName(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var isLocal = false
        var nextIndex = index

        // Walks from the given entry up through its parents until the -1 sentinel, using addFirst
        // so the outermost segments end up first.
        while (nextIndex != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(nextIndex)

            val string = strings.getString(qualifiedName.shortName)

            // Throws if an entry has no kind.
            val kind = qualifiedName.kind!!
            when (kind) {
                    QualifiedNameTable.QualifiedName.Kind.CLASS -> classNames.addFirst(string)
                    QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageNames.addFirst(string)
                    // Local names count as class segments but mark the whole result as local.
                    QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                        classNames.addFirst(string)
                        isLocal = true
                    }
                }
            nextIndex = qualifiedName.parentQualifiedName
        }
        return Triple(packageNames, classNames, isLocal)
    }
}
