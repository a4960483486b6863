/*
 * Pairs a nullability qualifier with a warning-only flag that defaults to false; toString reports
 * it as NullabilityQualifierWithMigrationStatus.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

data class NullabilityValue(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean = false,
) {
    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
