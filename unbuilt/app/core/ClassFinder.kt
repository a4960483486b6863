/*
 * Declares lookups that resolve a source class or a class key, within a lookup context, to a
 * result that may wrap a Kotlin JVM binary class and, optionally, its file bytes.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

interface ClassFinder : MetadataFinder {

    fun findBySource(source: SourceClass, context: LookupContext): Result2?

    fun findByKey(key: ClassKey, context: LookupContext): Result2?

    abstract class Result2 {

        // Null for any result that is not a KotlinClassResult.
        val binaryClass: KotlinJvmBinaryClass?
            get() = (this as? KotlinClassResult)?.getKotlinJvmBinaryClass()

        class KotlinClassResult(
            private val kotlinJvmBinaryClass: KotlinJvmBinaryClass,
            val fileBytes: ByteArray? = null
        ) : Result2() {

            fun getKotlinJvmBinaryClass(): KotlinJvmBinaryClass {
                return kotlinJvmBinaryClass
            }
        }
    }
}
