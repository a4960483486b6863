/*
 * Short-valued constant whose type resolves to the module's built-in short type and whose text
 * form reads like "7.toShort()".
 */
package app.core

public class ShortConstant(value: Short) : IntegerConstant<Short>(value) {
    override fun resolveType(module: TypeModule): ResolvedType = module.builtInTypes.shortType

    override fun toString(): String = "${value}.toShort()"
}
