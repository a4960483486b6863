/*
 * Sets up a package fragment provider for built-in declarations. The init block gives
 * initComponents one DeserializationSetup built from the constructor arguments, passing this
 * instance both inside a ClassResolver and directly. findPackage then looks up a package by name
 * through finder. It yields a fragment only when finder opens a stream for that name.
 */
package app.core

/**
 * Поставщик фрагментов пакетов встроенных типов: данные пакета читаются из потока, который отдаёт [finder].
 *
 * @see kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.a
 */
class BuiltinsPackageFragmentProvider(
    storageManager: ResolverSettings,
    finder: ClassFinder,
    moduleDescriptor: DeclarationModule,
    notFoundClasses: NotFoundClassRegistry,
    additionalClassPartsProvider: ClassContributor,
    platformDependentDeclarationFilter: SkipFilter,
    deserializationConfiguration: DeserializationSettings,
    kotlinTypeChecker: kotlin.reflect.jvm.internal.impl.types.checker.e,
    samConversionResolver: SamConversionHandler
): TypeMapper(
    storageManager, finder, moduleDescriptor
) {
    init {
        // Annotations are loaded with BuiltInsProtocols.protocol, and the same protocol's
        // extensionRegistry is passed further down, so both use one extension set.
        initComponents(
            DeserializationSetup(
                storageManager,
                moduleDescriptor,
                deserializationConfiguration,
                ClassResolver(this),
                BuiltInAnnotationLoader(moduleDescriptor, notFoundClasses, BuiltInsProtocols.protocol),
                this,
                LocalClassifierOptions.Default,
                DeserializationErrorReporter.DO_NOTHING,
                LookupTrackers.Default,
                FlexibleTypeOptions.Default,
                Lists.listOf(
                    kotlin.reflect.jvm.internal.impl.builtins.functions.a(
                        storageManager,
                        moduleDescriptor
                    ),
                    kotlin.reflect.jvm.internal.impl.builtins.jvm.c(
                        storageManager,
                        moduleDescriptor
                    )
                ),
                notFoundClasses,
                FunctionMetadataLoader.defaultHolder.instance(),
                additionalClassPartsProvider,
                platformDependentDeclarationFilter,
                BuiltInsProtocols.protocol.extensionRegistry,
                kotlinTypeChecker,
                samConversionResolver,
                trueSupplier = TrueSupplier.instance
            )
        )
    }

    /**
     * Returns null when finder has no stream for fqName. Otherwise it passes the stream on with
     * the name, storage manager, module descriptor and false, and returns that call's result.
     */
    override fun findPackage(fqName: ClassScope): DeserializedFragment? =
        finder.openStream(fqName)?.let {
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.a.E.a(
                fqName, storageManager, moduleDescriptor,
                it, false
            )
        }

    companion object
}
