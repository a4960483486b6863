/*
 * Exposes a loaded Java class and its Kotlin class header through the f interface. Member and
 * annotation reading go to KotlinClassReader.reader. Instances come only from create, which reads
 * the class annotations first and yields null when no header results.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.load.kotlin.f
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.a

class ReflectClassBinary private constructor(
    val javaClass: Class<*>,
    private val header: KotlinClassHeader,
) : f {
    override fun g(): KotlinClassHeader = header

    override fun d() = ClassIdMapper.classIdOf(javaClass)

    override fun e(): String {
        val name = javaClass.name
        // Turns the binary name into a resource-style path: app.core.Foo becomes
        // app/core/Foo.class, and a nested Outer$Inner keeps its dollar sign.
        return name.replace('.', '/') + ".class"
    }

    /**
     * Identity rests on the Java class alone, and the header plays no part.
     */
    override fun equals(other: Any?) = other is ReflectClassBinary && javaClass == other.javaClass
    override fun hashCode() = javaClass.hashCode()
    override fun toString() = "${ReflectClassBinary::class.java.name}: $javaClass"

    override fun f(visitor: f.d, bs: ByteArray?) {
        KotlinClassReader.reader.visitMembers(javaClass, visitor)
    }

    override fun h(visitor: f.c, bs: ByteArray?) {
        KotlinClassReader.reader.loadClassAnnotations(javaClass, visitor)
    }

    companion object FACTORY {
        fun create(klass: Class<*>): ReflectClassBinary? {
            val visitor = a()
            // Reads the annotations into the visitor before asking it for a header, so a class
            // without one gives null.
            KotlinClassReader.reader.loadClassAnnotations(klass, visitor)
            val header = visitor.n() ?: return null
            return ReflectClassBinary(klass, header)
        }
    }
}
