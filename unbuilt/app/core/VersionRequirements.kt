/*
 * Wraps a list of version requirements. create hands back the single shared empty instance when
 * the table holds no requirements, otherwise it wraps the table's list.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class VersionRequirements(
    val requirements: List<ProtoBuf.VersionRequirement>,
) {
    companion object {
        private val EMPTY = VersionRequirements(listOf())
        fun create(table: ProtoBuf.VersionRequirementTable): VersionRequirements {
            if (table.requirementCount == 0) {
                return empty
            } else {
                return VersionRequirements(table.requirementList)
            }
        }

        val empty: VersionRequirements
            get() = EMPTY
    }
}
