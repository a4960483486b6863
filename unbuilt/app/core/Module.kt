/*
 * Groups one module's definitions, its factories keyed by "type:qualifier:scope" strings, and the
 * modules it includes. Equality and hashing use only a key generated once per instance, so they
 * ignore the contents. Registering primary and secondary types both go through registerMapping.
 */
package app.core

class Module(val overridable: Boolean) {
    internal val key: String = UuidGenerator.generateUuid(UuidRequest.KEY)
    internal var definitions: LinkedHashSet<ItemHandle> = LinkedHashSet()
    internal val factoriesByKey: LinkedHashMap<String, InstanceFactory> = LinkedHashMap()
    internal val pendingKeys: LinkedHashSet<String> = LinkedHashSet()
    internal val includedModules: MutableList<Module> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Module) return false

        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    fun includeModules(vararg module: Module) {
        includedModules.addAll(module)
    }

    fun registerSingleFactory(instanceFactory: InstanceFactory) {
        val beanDef = instanceFactory.beanDefinition
        // Mapping key: "<type>:<qualifier or empty>:<scope>"
        val key = "${beanDef.type.fullName()}:${beanDef.name?.value ?: ""}:${beanDef.scope}"
        registerMapping(key, instanceFactory)
    }

    fun registerFactoriesForTypes(instanceFactory: InstanceFactory) {
        val beanDef = instanceFactory.beanDefinition
        beanDef.secondaryTypes.forEach { secondaryType ->
            val key = "${secondaryType.fullName()}:${beanDef.name?.value ?: ""}:${beanDef.scope}"
            registerMapping(key, instanceFactory)
        }
    }

    fun addDefinition(instanceFactory: ItemHandle) {
        this.definitions.add(instanceFactory)
    }

    fun registerMapping(mapping: String, factory: InstanceFactory) {
        // A later registration under an existing key replaces the earlier factory without any
        // error.
        factoriesByKey[mapping] = factory
    }
}
