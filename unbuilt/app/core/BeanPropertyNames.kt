/*
 * Turns JVM accessor method names into candidate property names. propertyNameCandidates picks a
 * path by the shape of the name. Getter names give one name, and setter names give both a plain
 * and an "is"-prefixed name. All other names are passed to SpecialBuiltinMethods. Each path relies
 * on removePrefixAndCapitalize, which returns null for special names.
 */
package app.core

fun propertyNameCandidates(name: Name): List<Name> =
    name.asString().let { identifier ->
        when {
            JvmAbi.isGetterName(identifier) -> listOfNotNull(getterName(name))
            JvmAbi.isSetterName(identifier) -> getterAndSetterNames(name)
            else -> SpecialBuiltinMethods.specialGetterPropertyNames(name)
        }
    }

fun getterName(methodName: Name): Name? =
    methodName.removePrefixAndCapitalize("get")
        ?: methodName.removePrefixAndCapitalize("is", capitalize = false)

fun setterName(methodName: Name, hasIsPrefix: Boolean): Name? =
    methodName.removePrefixAndCapitalize("set", replacement = if (hasIsPrefix) "is" else null)

private fun Name.removePrefixAndCapitalize(
    prefix: String,
    capitalize: Boolean = true,
    replacement: String? = null,
): Name? {
    if (isSpecial)
        return null

    val identifier = identifier
    if (!identifier.startsWith(prefix))
        return null
    if (identifier.length == prefix.length)
        return null
    val firstCharAfterPrefix = identifier[prefix.length]
    // A lowercase letter right after the prefix means the prefix is part of a word, so "getaway"
    // gives null.
    if (firstCharAfterPrefix in 'a'..'z')
        return null

    if (replacement != null)
        // With a replacement, the prefix is swapped and the rest is not decapitalized, so
        // "setOpen" gives "isOpen".
        return identifier.removePrefix(prefix).let { replacement + it }.let(Name::identifier)

    // For "is" getters the whole name is the property name, so "isEmpty" stays "isEmpty".
    if (!capitalize) return this

    val s = identifier.removePrefix(prefix)
        .decapitalizeSmart(true)

    // Returns null when the decapitalized remainder is not a valid identifier.
    if (!Name.isValidIdentifier(s))
        return null

    return s.let(Name::identifier)
}

fun getterAndSetterNames(methodName: Name): List<Name> =
    listOfNotNull(setterName(methodName, false), setterName(methodName, true))
