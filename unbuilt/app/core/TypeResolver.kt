/*
 * Resolves serializer objects for plain class types and for parameterized types, each in a
 * non-null and a nullable form. Each of the four public factories wraps one private resolver in a
 * factory from CacheFactories, and the two public entry functions choose a factory by the nullable
 * flag. Each nullable resolver builds the same base serializer as its non-null partner and then
 * wraps it with BuiltinSerializers.nullable.
 */
package app.core

public val classFactory: SerializerRegistry = CacheFactories.classCache { c -> resolveClassType(c) }

public val nullableClassFactory: SerializerRegistry = CacheFactories.classCache { c -> resolveNullableClassType(c) }

public val parameterizedFactory: ResultMapper2 = CacheFactories.parameterizedCache { outer, args -> resolveParameterized(outer, args) }

public val nullableParameterizedFactory: ResultMapper2 = CacheFactories.parameterizedCache { outer, args -> resolveNullableParameterized(outer, args) }

private fun resolveParameterized(outer: NamedValue2, args: List<TypeRef>): KSerializerLike2? {
    // The !! throws a NullPointerException whenever argumentSerializers returns null for these
    // type arguments, instead of returning null from this resolver.
    val descriptors = SerializerLookup.argumentSerializers(SerializerModules.defaultModule(), args, true)!!
    val saver: KSerializerLike2? = SerializerLookup.parameterizedSerializer(outer, descriptors) {
        // The lambda reads args[0], so args must be non-empty whenever parameterizedSerializer
        // invokes it.
        args[0].classifier()
    }
    return saver
}

private fun resolveNullableParameterized(outer: NamedValue2, args: List<TypeRef>): KSerializerLike2? {
    val descriptors = SerializerLookup.argumentSerializers(SerializerModules.defaultModule(), args, true)!!
    val base: KSerializerLike2? = SerializerLookup.parameterizedSerializer(outer, descriptors) {
        args[0].classifier()
    }
    // A missing base stays null rather than being wrapped, so a failed lookup looks the same in
    // both the nullable and the non-null form.
    return base?.let { BuiltinSerializers.nullable(it) }
}

private fun resolveClassType(c: NamedValue2): KSerializerLike2? {
    val resolved: KSerializerLike2? = SerializerLookup.classSerializerOrNull(c)
    // FallbackSerializer is used only when the lookup returns null and isFallbackCandidate accepts
    // the class; a serializer that is found always wins.
    return if (resolved == null && TypeChecks.isFallbackCandidate(c)) FallbackSerializer(c) else resolved
}

private fun resolveNullableClassType(c: NamedValue2): KSerializerLike2? {
    var base: KSerializerLike2? = SerializerLookup.classSerializerOrNull(c)
    if (base == null && TypeChecks.isFallbackCandidate(c)) base = FallbackSerializer(c)
    return base?.let { BuiltinSerializers.nullable(it) }
}

/**
 * For example, nullable = true sends the class to nullableClassFactory, whose result is the
 * nullable-wrapped serializer.
 */
public fun resolveClass(c: NamedValue2, nullable: Boolean): KSerializerLike2? =
    if (!nullable) classFactory.lookup(c) else nullableClassFactory.lookup(c)

public fun resolveParameterizedType(outer: NamedValue2, args: List<TypeRef>, nullable: Boolean): Any? =
    if (!nullable) parameterizedFactory.map(outer, args) else nullableParameterizedFactory.map(outer, args)
