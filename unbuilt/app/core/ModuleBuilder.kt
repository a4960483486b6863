package app.core

/**
 * Creates a [Module] and applies [moduleDeclaration] to it.
 */
fun module(
    strict: Boolean = false,
    moduleDeclaration: Module.() -> Unit,
): Module {
    // The declaration runs on the new module before it is returned, so callers receive it fully
    // configured.
    val module = Module(strict)
    module.moduleDeclaration()
    return module
}
