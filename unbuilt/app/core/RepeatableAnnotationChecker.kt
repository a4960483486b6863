/*
 * Reports whether a class carries the container meta-annotation by passing klass.h a visitor that
 * sets a shared boolean flag, then reading that flag after the call returns.
 */
package app.core

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.kotlin.f

object RepeatableAnnotationChecker {
    /**
     * Insertion-ordered set of top-level class IDs for six JvmAnnotationNames constants.
     */
    val repeatableAnnotations: Set<ClassId> = linkedSetOf(
        ClassId.topLevel(JvmAnnotationNames.METADATA_FQ_NAME),
        ClassId.topLevel(JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION),
        ClassId.topLevel(JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION),
        ClassId.topLevel(JvmAnnotationNames.TARGET_ANNOTATION),
        ClassId.topLevel(JvmAnnotationNames.RETENTION_ANNOTATION),
        ClassId.topLevel(JvmAnnotationNames.DOCUMENTED_ANNOTATION),
    )
    
    val repeatableAnnotation: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun isRepeatable(klass: f): Boolean {
        // The flag starts false, so the result stays false unless the visitor's c sees a matching
        // class ID.
        val repeatable = Ref.BooleanRef()
        klass.h(RepeatableAnnotationVisitor(repeatable), null)
        return repeatable.element
    }

    class RepeatableAnnotationVisitor(private val ref: Ref.BooleanRef) : f.c {
        override fun c(
            classId: ClassId,
            source: SourceElement
        ): f.a? {
            // Flags the class when it carries the container meta-annotation
            if (classId == JvmAbi.instance.containerMetaAnnotation()) {
                // The flag is only ever set to true and never reset, so one match is enough and
                // later matches change nothing.
                ref.element = true
            }
            return null
        }

        override fun a() {
            // No-op
        }
    }
}
