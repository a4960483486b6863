/*
 * Resolves the type parameters of one owner into descriptors and caches each result. Parameters
 * the owner does not declare are handed to the enclosing context's resolver. A descriptor's index
 * is the parameter's position in the owner plus typeParameterIndexOffset.
 */
package app.core

class LazyJavaTypeParameterResolver(
    val c: ResolverContext,
    val containingDeclaration: DeclarationOwner,
    typeParameterOwner: JavaTypeParameterOwner,
    val typeParameterIndexOffset: Int
) : TypeParameterResolver {
    private val typeParameterIndices = CollectionUtils.toIndexMap(typeParameterOwner.typeParameters)
    private val typeParameterCache = c.settings.memoizeNullable { typeParameter: JavaTypeParameter ->
        resolveTypeParameterFor(typeParameter)
    }

    fun resolveTypeParameterFor(javaTypeParameter: JavaTypeParameter): JavaTypeParameterDescriptor? {
        // A parameter missing from the owner's index map yields null here, which makes
        // resolveTypeParameter fall through to the enclosing resolver.
        val index = typeParameterIndices[javaTypeParameter] ?: return null
        val containingDeclaration = containingDeclaration
        val annotations = containingDeclaration.annotations

        // The descriptor's context is a child of c with this resolver and the owner's annotations
        // attached, so lookups made from the descriptor try this resolver first.
        return JavaTypeParameterDescriptor(
            c = ResolverContexts.withAnnotations(ResolverContexts.child(c, this), annotations),
            javaTypeParameter = javaTypeParameter,
            index = typeParameterIndexOffset + index,
            containingDeclaration = this@LazyJavaTypeParameterResolver.containingDeclaration
        )
    }

    // Parameters not owned here are resolved by the enclosing context's resolver.
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): PropertyGetterDescriptor? {
        return typeParameterCache.invoke(javaTypeParameter) ?:
        c.typeParameterResolver.resolveTypeParameter(javaTypeParameter)
    }
}
