/*
 * Reads a module's StdlibClassFinder capability and falls back to DefaultStdlibClassFinder when
 * the module has none.
 */
package app.core

val classFinderKey = DisplayName<StdlibClassFinder>("StdlibClassFinder")

fun ModuleDescriptor.getClassFinder(): StdlibClassFinder =
    getCapability(classFinderKey) ?: DefaultStdlibClassFinder
