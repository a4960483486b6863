/*
 * Reports the invalid-module notifier capability of a module, then always throws
 * InvalidModuleException.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleException

val INVALID_MODULE_NOTIFIER = DisplayName("InvalidModuleNotifier")

fun ModuleDescriptor.throwIfInvalid(): Nothing {
    val invalidModuleNotifier = getCapability(INVALID_MODULE_NOTIFIER)

    // The capability passed to the reporter may be null when the module does not provide it.
    ExceptionReporter.report(invalidModuleNotifier)

    throw InvalidModuleException("Accessing invalid module descriptor $this")
}
