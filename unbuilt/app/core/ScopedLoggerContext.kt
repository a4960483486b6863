/*
 * Bundles a lookup's logger, scope, type, qualifier and parameters with a label; a null qualifier
 * prints as q:'null'.
 */
package app.core

import kotlin.reflect.KClass

class ScopedLoggerContext(
    val logger: Logger2,
    val scope: KoinScope2,
    val clazz: KClass<*>,
    val qualifier: ValueProvider? = null,
    val parameters: InjectionParameters? = null,
) {
    val description = "t:'${clazz.fullTypeName()}' - q:'${qualifier}'"
}
