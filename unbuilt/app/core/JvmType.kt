/*
 * Models JVM types as a sealed hierarchy with primitive, array and class variants. The toString
 * method delegates to JvmTypeFormatter.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

public sealed class JvmType {
    override fun toString(): String = JvmTypeFormatter.format(this)

    public class PrimitiveType(
        public val primitiveType: JvmPrimitiveType?,
    ) : JvmType()

    /**
     * Arrays nest through elementType, so a two-dimensional int array is an ArrayType whose
     * element is an ArrayType of intType.
     */
    public class ArrayType(
        public val elementType: JvmType,
    ) : JvmType()

    public class ClassType(
        public val internalName: String,
    ) : JvmType()

    /**
     * One shared PrimitiveType for each of the eight JVM primitive kinds, visible only inside this
     * module.
     */
    internal companion object {
        val booleanType = PrimitiveType(JvmPrimitiveType.BOOLEAN)
        val charType = PrimitiveType(JvmPrimitiveType.CHAR)
        val byteType = PrimitiveType(JvmPrimitiveType.BYTE)
        val shortType = PrimitiveType(JvmPrimitiveType.SHORT)
        val intType = PrimitiveType(JvmPrimitiveType.INT)
        val floatType = PrimitiveType(JvmPrimitiveType.FLOAT)
        val longType = PrimitiveType(JvmPrimitiveType.LONG)
        val doubleType = PrimitiveType(JvmPrimitiveType.DOUBLE)
    }
}
