/*
 * Base for constants whose equality, hash and text come only from the value, so different
 * subclasses that hold equal values compare equal.
 */
package app.core

abstract class ConstantExpression(open val value: Any?) {

    abstract fun resolve(moduleDescriptor: ModuleDescriptor): KotlinType?

    override fun equals(other: Any?): Boolean =
        this === other || value == (other as? ConstantExpression)?.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = value.toString()
}
