/*
 * Wraps another scope and exposes only its classifiers: the name sets pass straight through, a
 * single lookup keeps only class or type-alias descriptors, and listing narrows the kind filter to
 * classifier kinds before delegating.
 */
package app.core

internal class ClassOnlyScope(
    private val workerScope: DescriptorHolder
) : ResolutionScope() {
    override fun getFunctionNames(): Set<Name> {
        return workerScope.getFunctionNames()
    }
    
    override fun getVariableNames(): Set<Name> {
        return workerScope.getVariableNames()
    }
    
    override fun getClassNames(): Set<Name> {
        return workerScope.getClassNames()
    }
    
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        val descriptor = workerScope.getContributedClassifier(name, location)
        
        // A null result, or any other classifier kind the inner scope finds, yields null.
        descriptor?.let {
            (descriptor as? ClassDescriptor)?.let { return it }
            (descriptor as? TypeAliasDescriptor)?.let { return it }
        }
        
        return null
    }
    
    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): List<PositionSource> {
        // When the requested kinds share nothing with classifiers, the inner scope is not queried
        // at all.
        val filter = kindFilter.restrictedToKindsOrNull(DescriptorKindFilter.classifiersMask)
            ?: return emptyList()
        
        val descriptors = workerScope.getContributedDescriptors(
            filter, nameFilter)
        
        return descriptors
            .filterIsInstance<PositionSource>()
    }
    
    override fun toString() = "Classes from $workerScope"
}
