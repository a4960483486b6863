/*
 * Represents a Java deprecated annotation whose single argument, the message "Deprecated in Java",
 * is built lazily through the context's settings on first access.
 */
package app.core

class DeprecatedJavaAnnotation(
    definable: Definable?,
    definitionContext: ResolverContext
) : ProviderFactory(
    definitionContext, definable, StandardNames.FqNames.deprecated
) {
    override val allValueArguments: Map<*, *> by definitionContext.settings.createLazyValue {
        mapOf(AnnotationArgumentNames.deprecatedMessage to StringConstantValue("Deprecated in Java"))
    }
}
