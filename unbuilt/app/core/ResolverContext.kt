/*
 * Bundles the resolver components, a type parameter resolver and lazily computed default
 * qualifiers. It derives module and settings from components on each read.
 */
package app.core

internal class ResolverContext(
    components: ResolverComponents,
    typeParameterResolver: TypeParameterResolver,
    delegateForDefaultTypeQualifiers: Lazy<DefaultQualifiers?>
) {
    val components: ResolverComponents
    val typeParameterResolver: TypeParameterResolver
    val javaTypeResolver: JavaTypeResolver
    val lazyDefaultTypeQualifiers: Lazy<DefaultQualifiers?>
    /**
     * Every read goes through the Lazy, so the value is computed on first access and may be null.
     */
    val defaultTypeQualifiers: DefaultQualifiers?
        get() = lazyDefaultTypeQualifiers.value
    val module: ModuleDescriptor
        get() = components.module
    val settings: ResolverSettings
        get() = components.settings

    init {
        this.components = components
        this.typeParameterResolver = typeParameterResolver
        this.lazyDefaultTypeQualifiers = delegateForDefaultTypeQualifiers
        // Runs last so the other fields are set, yet this context is handed out before
        // construction ends.
        javaTypeResolver = JavaTypeResolver(this, typeParameterResolver)
    }
}
