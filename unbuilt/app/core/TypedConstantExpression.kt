/*
 * Wraps a TypedValue as a constant that reports that value's own type.
 */
package app.core

class TypedConstantExpression(value: TypedValue) : ConstantExpression<TypedValue>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        return value.type
    }
}
