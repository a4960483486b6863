/*
 * Wraps a Double as a constant expression whose type is the module's built-in Double type.
 */
package app.core

public class DoubleConstant(value: Double) : ConstantExpression<Double>(value) {
    
    override fun toString(): String = "${value}.toDouble()"

    override fun resolveType(module: ModuleDescriptor): AnnotatedType { 
        return module.builtIns.getDoubleType()
    }

}
