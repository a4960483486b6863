/*
 * Marks the wrapped declaration owner deprecated at ERROR level for every instance.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

class DeprecatedDescriptor(val target: DeclarationOwner) : Deprecatable() {
    override val deprecationLevel: DeprecationLevelValue
        get() = DeprecationLevelValue.ERROR
}
