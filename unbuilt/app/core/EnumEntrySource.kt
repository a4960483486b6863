/*
 * Describes one enum constant as an enum entry argument, giving its class id and entry name.
 */
package app.core

class EnumEntrySource(name: Name?, val enumValue: Enum<*>) : ClassDescriptorBase(name, null), EnumEntryArgument {
    override fun getClassId(): ClassId {
        // A constant with a body is an anonymous subclass, so its enclosing enum class is used.
        val enumClass = enumValue::class.java.let { aClass -> if (aClass.isEnum) aClass else aClass.enclosingClass }
        return instrumentId(enumClass)
    }
    override fun getEntryName(): Name = Name.identifier(enumValue.name)
}
